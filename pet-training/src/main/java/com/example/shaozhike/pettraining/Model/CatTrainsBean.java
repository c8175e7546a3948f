/*
 * Holds a list of CattrainBean entries, each a pair of title and ways strings. The list is null
 * until setCattrain runs, and getCattrain returns that same list, so edits made through it change
 * this bean.
 */
package com.example.shaozhike.pettraining.Model;

import java.util.List;

/**
 * 功能描述:猫咪训练项目表
 */

public class CatTrainsBean {


    private List<CattrainBean> cattrain;

    public List<CattrainBean> getCattrain() {
        return cattrain;
    }

    public void setCattrain(List<CattrainBean> cattrain) {
        this.cattrain = cattrain;
    }

    public static class CattrainBean {

        private String title;
        private String ways;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWays() {
            return ways;
        }

        public void setWays(String ways) {
            this.ways = ways;
        }
    }
}
