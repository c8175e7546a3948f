/*
 * Maps each animal category to an array of raw sound resource ids through AnimalVoice, using the
 * same 0 to 5 numbering as AimalsArry.Text and AnimalPic.AnimalsPicArry. Each array has the same
 * length as its counterpart in those classes, so the sound at position i belongs with the picture
 * and name at position i. Any other category number returns null, and callers receive the shared
 * static array itself.
 */
package com.dorvedor.AnimalSoundsPro.tools;

import com.dorvedor.AnimalSoundsPro.R;

/**
 * 二级页面的GridView播放对应的文字相对应的声音
 * 注意：数组列表的次序按AnimalPic中的顺序一致
 */


public class PlayVoice {
    /**
     * Category 0, with 7 sounds in the same order as AnimalPic.Arry_FamilyAnimal.
     */
    public static int[] Arry_FamilyAnimal = {
            R.raw.eeee, R.raw.gaoyang, R.raw.lv, R.raw.ma,
            R.raw.muji, R.raw.nainiu, R.raw.yazi
    };

    public static int[] Arry_Insects = {
            R.raw.cangying, R.raw.chan, R.raw.guoguo, R.raw.huangchong,
            R.raw.mifeng, R.raw.wenzi, R.raw.xishuai
    };

    public static int[] Arry_Cat = {
            R.raw.fennudemao, R.raw.jiaochundemao, R.raw.keaidemao,R.raw.fennudemao

    };

    /**
     * Category 3, with 25 sounds; the length must stay equal to the bird name and picture arrays,
     * or a position valid in one would overrun another.
     */
    public static int[] Arry_birds = {
            R.raw.anchun, R.raw.anxuefuji, R.raw.bage,
            R.raw.bailu, R.raw.bailingniao, R.raw.bianfu,
            R.raw.buguniao, R.raw.dayan, R.raw.dujuan,
            R.raw.fengniao, R.raw.huameiniao, R.raw.huangliniao,
            R.raw.jinchique, R.raw.kongque, R.raw.lazuiniao,
            R.raw.maotouying, R.raw.wuya, R.raw.yanzi,
            R.raw.yeji, R.raw.yeying, R.raw.yingwu,
            R.raw.zaochaoniao, R.raw.zhigengniao, R.raw.zhuque,
            R.raw.zhuomuniao

    };


    public static int[] Arry_dog = {
            R.raw.aijiaochanger, R.raw.bomei, R.raw.zangao,
            R.raw.deguoduanmao, R.raw.demu, R.raw.gougou,
            R.raw.gougou, R.raw.hashiqi, R.raw.samoye,
            R.raw.taidi, R.raw.xiaojinmao, R.raw.shizigou
    };
    public static int[] Arry_Forest = {
            R.raw.baozi, R.raw.heixingxing, R.raw.houzi,
            R.raw.huanxiong, R.raw.lang, R.raw.laohu,
            R.raw.laoshu, R.raw.xiong, R.raw.she,
            R.raw.shizi, R.raw.xiong, R.raw.xiongmao
            , R.raw.eyu, R.raw.qingwa, R.raw.xiniu
    };


    /**
     * A plain switch lookup: for example, category 5 returns Arry_Forest with its 15 sounds, and a
     * negative category returns null.
     */
    public static int[] AnimalVoice(int category) {
        // Stays null when no case matches, so callers must check the result before indexing it.
        int[] voices = null;
        switch (category) {
            case 0:
                voices = Arry_FamilyAnimal;
                break;
            case 1:
                voices = Arry_Insects;
                break;
            case 2:
                voices = Arry_Cat;
                break;
            case 3:
                voices = Arry_birds;
                break;
            case 4:
                voices = Arry_dog;
                break;
            case 5:
                voices = Arry_Forest;
                break;

        }
        return voices;
    }


}
