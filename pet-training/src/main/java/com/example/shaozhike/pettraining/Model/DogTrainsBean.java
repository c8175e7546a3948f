/*
 * Holds a list of DogtrainBean entries, each a pair of title and ways strings. The list is null
 * until setDogtrain runs, and getDogtrain returns that same list, so edits made through it change
 * this bean.
 */
package com.example.shaozhike.pettraining.Model;

import java.util.List;

/**
 * 功能描述:狗狗训练项目表
 */

public class DogTrainsBean {

    private List<DogtrainBean> dogtrain;

    public List<DogtrainBean> getDogtrain() {
        return dogtrain;
    }

    public void setDogtrain(List<DogtrainBean> dogtrain) {
        this.dogtrain = dogtrain;
    }

    public static class DogtrainBean {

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
