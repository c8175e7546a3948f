/*
 * Holds string resource ids for animal names, one array per category, and Text maps a category
 * number from 0 to 5 to the matching array. Each array here has the same length as the same-named
 * array in AnimalPic and PlayVoice (7, 7, 4, 25, 12 and 15), so one position can index all three.
 * A category outside 0 to 5 matches no case, and Text returns null. The array returned is the
 * shared static array itself, so writing into it changes what later callers get.
 */
package com.dorvedor.AnimalSoundsPro.tools;

import com.dorvedor.AnimalSoundsPro.R;

/**
 * 这个类是基本动物的二级菜单列表的条目数据
 * */

public class AimalsArry {
    /**
     * Category 0. The comma after the last id is allowed in Java array initialisers and adds no
     * element.
     */
    public static int[] Arry_FamilyAnimal = {R.string.Goose,R.string.Lamb,

            R.string.donkey,R.string.horse,R.string.hen,
            R.string.Cow,R.string.duck,};


    public static int[] Arry_Insects={

            R.string.fly,R.string.cicada,
            R.string.katydid,R.string.locust,R.string.bee,
            R.string.Mosquito,R.string.cricket
    };

    public static int[] Arry_Cat={
        R.string.Angry_cat,R.string.Estrus_cats
                ,R.string.cute_cat,R.string.Poor_cat
    };
    /**
     * Category 3, the longest list, with 25 names; a name added here needs its picture and sound
     * at the same position in AnimalPic.Arry_birds and PlayVoice.Arry_birds.
     */
    public static int[] Arry_birds={
            R.string.quail,R.string.Himalayan_Snowcock,R.string.Crested_Myna
            ,R.string.Egret,R.string.Lark,R.string.bat,
            R.string.cuckoo,R.string.Geese,R.string.Rhododendron,
            R.string.Hummingbird,R.string.throstle,R.string.oriole_bird,R.string.Goldfinch
            ,R.string.peacock,R.string.Grosbeak,R.string.owl,R.string.crow,R.string.Swallows
            ,R.string.pheasant,R.string.nightingale,R.string.parrot,R.string.ovenbird,R.string.Robin
            ,R.string.sparrow,R.string.woodpecker
                };

    public  static int[] Arry_dog={
            R.string.Short_legged_terrier,R.string.Bomei,R.string.Tibetan_Mastiff,
            R.string.Doberman,R.string.German_Shepherd,R.string.Gris,R.string.Gree,
            R.string.Husky,R.string.Samoyed,R.string.Teddy,R.string.Golden_retriever_dog,R.string.Poodle
    };

    public  static int[]  Arry_Forest={
            R.string.leopard,R.string.chimpanzee,R.string.monkey,R.string.Raccoon,
            R.string.Wolf,R.string.tiger,R.string.mouse,R.string.deer,
            R.string.snake,R.string.Lion,R.string.Bear,R.string.Panda,R.string.crocodile,
            R.string.frog,R.string.rhinoceros
    };


    public static int[] Text(int category){
        // Starts as null, so an unknown category comes back as null instead of throwing; callers
        // must check before using the result.
        int[] names = null;
        switch (category) {
            case 0:
                names = Arry_FamilyAnimal;
                break;
            case 1:
                names = Arry_Insects;
                break;
            case 2:
                names = Arry_Cat;
                break;
            case 3:
                names=Arry_birds;
                break;
            case 4:
                names = Arry_dog;
                break;
            case 5:
                names =Arry_Forest;
                break;

        }
        return names;
    }




}
