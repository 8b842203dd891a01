package com.altevia.kkcredit.entities;

import java.io.Serializable;

/**
 * One coin record of getKakaCoinInfo (infos). Its fields are read only by the coin record adapter,
 * which is not present, so none are declared here.
 */
public class KakaCoin implements Serializable {
}
