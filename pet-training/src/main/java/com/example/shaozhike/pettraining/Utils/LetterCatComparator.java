/*
 * Orders cat entries only by the upper-cased first character of their initials, so a sort groups
 * them by letter.
 */
package com.example.shaozhike.pettraining.Utils;

import com.example.shaozhike.pettraining.Model.CatsTypeBean;

import java.util.Comparator;

public class LetterCatComparator implements Comparator<CatsTypeBean.CatsBean>{


    @Override
    public int compare(CatsTypeBean.CatsBean o1, CatsTypeBean.CatsBean o2) {
        if (o1 == null || o2 == null) {
            return 0;
        }

        // Initials must be non-empty. For example, "Ab" and "az" both give "A" and compare as
        // equal.
        String a = o1.getInitials().substring(0, 1).toUpperCase();
        String b = o2.getInitials().substring(0, 1).toUpperCase();

        if (a == null || b == null) {
            return 0;
        }
        return a.compareTo(b);
    }
}
