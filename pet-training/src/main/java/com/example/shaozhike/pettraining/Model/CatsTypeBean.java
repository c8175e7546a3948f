/*
 * Holder for the parsed cat breed file. It has no setters or constructors, so only a
 * reflection-based JSON parser can fill the fields, matching them by name to the file's keys.
 * Breed details are read back through the getters.
 */
package com.example.shaozhike.pettraining.Model;

import java.util.List;

/**
 * 功能描述:猫咪品种表 (assets/cats.json). Rows of type 1 are letter headers (initials = the letter);
 * rows of type 0 are breeds, whose id indexes the picture arrays of Utils.Constants (id - 1).
 */

public class CatsTypeBean {

    private List<CatsBean> cats;

    public List<CatsBean> getCats() {
        return cats;
    }

    /**
     * One row of the list, either a header or a breed. Because of the id - 1 rule, breed id 1 maps
     * to index 0 of each picture array, so ids must stay between 1 and the array length.
     */
    public static class CatsBean {

        private int id;
        private String name;
        private String initials;
        /**
         * Decides which other fields mean anything: a type 1 row uses initials as its letter, and
         * only a type 0 row has an id that indexes the pictures.
         */
        private int type;
        private String chineseName;
        private String otherName;
        private String englishName;
        private String place;
        private String size;
        private String weight;
        private String interest;
        private String character;
        private String introductionInfo;
        private String moreInfoUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getInitials() {
            return initials;
        }

        public int getType() {
            return type;
        }

        public String getChineseName() {
            return chineseName;
        }

        public String getOtherName() {
            return otherName;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getPlace() {
            return place;
        }

        public String getSize() {
            return size;
        }

        public String getWeight() {
            return weight;
        }

        public String getInterest() {
            return interest;
        }

        public String getCharacter() {
            return character;
        }

        public String getIntroductionInfo() {
            return introductionInfo;
        }

        public String getMoreInfoUrl() {
            return moreInfoUrl;
        }
    }
}
