/*
 * Fills five-slot int arrays from Math.random(), truncating each draw so that a positive bound b
 * gives a value from 0 to b-1.
 */
package com.altevia.kkcredit.util;

public class RandomPairs {

    /**
     * 产生两对随机数
     * @param m 奇数位随机数的上限（不含）
     * @param n 偶数位随机数的上限（不含）
     * @return 长度为5的数组，前四位为两对随机数，末位为0
     */
    public static int[] generateRandomPairs(int m,int n){
        int[] result=new int[]{0,0,0,0,0};
        // Even slots 0 and 2 use n, odd slots 1 and 3 use m, and slot 4 stays 0.
        for(int i=0;i<4;i+=2){
            result[i]=(int)(Math.random()*n);
            result[i+1]=(int)(Math.random()*m);
        }
        return result;
    }

    public static int[] generateRandomPair(int m,int n){
        int[] result=new int[]{0,0,0,0,0};
        result[0]=(int)(Math.random()*n);
        result[1]=(int)(Math.random()*m);
        return result;
    }
}
