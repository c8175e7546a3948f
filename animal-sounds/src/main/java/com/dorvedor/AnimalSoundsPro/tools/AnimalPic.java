/*
 * Maps each animal category to an array of drawable ids through AnimalsPicArry, using the same 0
 * to 5 numbering as AimalsArry.Text and PlayVoice.AnimalVoice. The arrays have the same lengths as
 * their same-named counterparts in those classes, so the picture at position i belongs with the
 * name and sound at position i. Any other category number returns null, and the shared static
 * array is returned directly rather than as a copy.
 */
package com.dorvedor.AnimalSoundsPro.tools;

import com.dorvedor.AnimalSoundsPro.R;

/**
 * 二级页面的GridView显示相应的动物图片
 * */
public class AnimalPic {

    /**
     * Category 0, with 7 pictures matching the 7 names in AimalsArry.Arry_FamilyAnimal.
     */
    public  static int[] Arry_FamilyAnimal={
            R.drawable.eeee,R.drawable.gaoynag,R.drawable.lv,
            R.drawable.ma,R.drawable.muji,R.drawable.nainiu

            ,R.drawable.yazi
    };
    public  static int[] Arry_Insects={
           R.drawable.cangying,R.drawable.chan,R.drawable.guoguo,
            R.drawable.huangchong,R.drawable.mifeng,
            R.drawable.weizi,R.drawable.xishuai


    };

    public  static int[] Arry_Cat={
            R.drawable.fengmudema,R.drawable.jiaochundemao,R.drawable.keaidemao,R.drawable.keliandemao
    };

    /**
     * Category 3, with 25 pictures; inserting one shifts every later position, so the name and
     * sound arrays must change the same way.
     */
    public  static int[] Arry_birds={
            R.drawable.anchun,R.drawable.anfuxueji,R.drawable.bage,
            R.drawable.bailu,R.drawable.bailingniao,R.drawable.bianfu,
            R.drawable.buguniao,R.drawable.dayan,R.drawable.dujuanniao,
            R.drawable.fengniao,R.drawable.huameiniao,R.drawable.huangliniao,
            R.drawable.jinchique,R.drawable.kongque,R.drawable.lazuiniao,
            R.drawable.maotouying,R.drawable.wuya,R.drawable.yanzi,
            R.drawable.yeji,R.drawable.yeying,
            R.drawable.yingwu,R.drawable.zaochaoniao,R.drawable.zhijingniao,
            R.drawable.zhuqueniao,R.drawable.zhuomuniao
    };

    public  static int[] Arry_dog={
      R.drawable.aijiaochangerquan,R.drawable.bomei,R.drawable.zangao,
            R.drawable.deguoduanmaoliequan,R.drawable.deguomuquan,
            R.drawable.geleiyimuquan,R.drawable.geliquan,
            R.drawable.hashiqi,R.drawable.samoye,
            R.drawable.taidi,R.drawable.xiaojinmao,
            R.drawable.xiaoshizigou
    };
    public  static int[]  Arry_Forest={
           R.drawable.baozi,R.drawable.heixingxing,R.drawable.houzi,
            R.drawable.xiaohuanxiong,R.drawable.lang,R.drawable.laohu,
            R.drawable.laoshu,R.drawable.lu,R.drawable.she,
            R.drawable.shizi,R.drawable.xiong,R.drawable.xiongmao
            ,R.drawable.eyu,R.drawable.qingwa,R.drawable.xiniu
    };


    /**
     * A plain switch lookup: for example, category 2 returns Arry_Cat with its 4 pictures, and
     * category 6 returns null.
     */
    public static int[] AnimalsPicArry(int category){
        // Stays null when no case matches.
        int[] pics = null;
        switch (category) {
            case 0:
                pics = Arry_FamilyAnimal;
                break;
            case 1:
                pics = Arry_Insects;
                break;
            case 2:
                pics = Arry_Cat;
                break;
            case 3:
                pics=Arry_birds;
                break;
            case 4:
                pics = Arry_dog;
                break;
            case 5:
                pics =Arry_Forest;
                break;

        }
        return pics;
    }




}
