/*
 * Lists KakaGame entries with a title, closing date and image, each with a prize-draw button.
 * getView reuses rows through the holder kept in the view tag and fills in the texts. It loads the
 * image URI into the drawee view when one is given. It then attaches a KakaGameClickListener built
 * from this adapter and the row's game.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.KakaGame;

import java.util.List;

public class KakaCoinGameAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private List<KakaGame> games;

	public KakaCoinGameAdapter(Context context,List<KakaGame> games) {
		super();
		this.context = context;
		this.games=games;
		inflater= LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so no rows are requested from getView.
		return (games!=null)?games.size():0;
	}

	@Override
	public Object getItem(int position) {
		return (games!=null)?games.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView=inflater.inflate(R.layout.item_kaka_coin_game, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		// games is non-null here, since a null list reports no rows.
		KakaGame game =games.get(position);
		holder.tvGameTitle.setText(game.getTitle());
		holder.tvGameDate.setText(game.getClosingDate());
		// A null or empty image URL leaves the drawee untouched, so a recycled row can still show
		// the previous game's image.
		if(!TextUtils.isEmpty(game.getImageUrl())) {
			Uri uri = Uri.parse(game.getImageUrl());
			holder.sdvImage.setImageURI(uri);
		}
		// A new listener is attached on every bind, so a recycled button acts on the game it now
		// shows.
		holder.tvPrizeDraw.setOnClickListener(new KakaGameClickListener(KakaCoinGameAdapter.this, game));
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_game_title)TextView tvGameTitle;
		@Bind(R.id.tv_game_date)TextView tvGameDate;
		@Bind(R.id.tv_prize_draw)TextView tvPrizeDraw;
		@Bind(R.id.sdv_image) SimpleDraweeView sdvImage;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
