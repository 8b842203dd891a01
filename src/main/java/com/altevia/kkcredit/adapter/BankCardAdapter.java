/*
 * Binds a list of BankCardEntity rows to the bankcardlist_item layout, showing each card's bank
 * logo, bank name and last four card digits. getView reuses a BankCardViewHolder kept in the row's
 * tag, then loadBankLogo passes the logo URL to a Volley ImageLoader. That loader is backed by the
 * ImageCache singleton and by the queue that getSharedRequestQueue creates once. cancelRequests
 * lets the owner drop queued requests tagged with this adapter's context.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.util.ImageCache;

import java.util.List;

/**
 * All adapters share one Volley queue, which loads the bank logos for their rows.
 */
public class BankCardAdapter extends BaseAdapter {
 private Context context;
 private LayoutInflater inflater = null;
 private List<BankCardEntity> bankCards;
 private RequestQueue requestQueue;
 /**
  * Static, so every BankCardAdapter instance in the process reuses one queue, which is created on
  * the first construction.
  */
 private static RequestQueue sharedRequestQueue;

 /**
  * Synchronized so two adapters built at the same moment cannot both see null and create two
  * queues. The application context is used so this long-lived static queue keeps no reference to
  * the passed activity.
  */
 private static synchronized RequestQueue getSharedRequestQueue(Context context) {
  if (sharedRequestQueue == null) {
   sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
  }
  return sharedRequestQueue;
 }

 public BankCardAdapter(Context context, List<BankCardEntity> bankCards) {
  this.inflater = LayoutInflater.from(context);
  this.context = context;
  this.bankCards = bankCards;
  this.requestQueue = getSharedRequestQueue(this.context);
 }

 @Override
 public int getCount() {
  return bankCards.size();
 }

 @Override
 public Object getItem(int i) {
  return i;
 }

 @Override
 public long getItemId(int i) {
  return i;
 }

 @Override
 public View getView(int i, View view, ViewGroup viewGroup) {
  BankCardViewHolder viewHolder;
  // A null view means there is no row to recycle, so one is inflated and its child views are
  // cached in the tag; later binds then skip findViewById.
  if(view == null) {
   viewHolder = new BankCardViewHolder();

   view = inflater.inflate(R.layout.bankcardlist_item, null);
   viewHolder.logo = (NetworkImageView) view.findViewById(R.id.bankCardList_img_card_bankKey);
   viewHolder.bankName = (TextView) view.findViewById(R.id.bankCardList_tv_card_bankName);
   viewHolder.cardNo = (TextView) view.findViewById(R.id.bankCardList_tv_card_bankCardNo);
   view.setTag(viewHolder);
  }else{
   viewHolder = (BankCardViewHolder)view.getTag();
  }
  BankCardEntity card = bankCards.get(i);
  loadBankLogo(viewHolder.logo, card.getBankLogoUrl());
  viewHolder.bankName.setText(card.getBankName());
  viewHolder.cardNo.setText(card.getBankCardNoEnd4());
  return view;
 }

 private void loadBankLogo(NetworkImageView imageView, String imgUrl){
  ImageCache imageCache=ImageCache.getInstance();
  ImageLoader imageLoder = new ImageLoader(requestQueue,
        imageCache);

  // The same placeholder shows while the image loads and stays in place if the request fails.
  imageView.setDefaultImageResId(R.mipmap.headportrait_unknown);
  imageView.setErrorImageResId(R.mipmap.headportrait_unknown);
  imageView.setImageUrl(imgUrl,imageLoder);
 }

 /**
  * Cancels only the requests in the shared queue whose tag equals this adapter's context; requests
  * with other tags are left running.
  */
 public void cancelRequests(){
  if (requestQueue != null) {
   requestQueue.cancelAll(context);
  }
 }
 public class BankCardViewHolder {
  public NetworkImageView logo;
  public TextView bankName;
  public TextView cardNo;
 }
}
