/*
 * Holds the shop link opened from the settings shop entry.
 */
package com.dorvedor.ringshow.animalvoice.constant;

public class JDUrl {

    /** 京东宠物店地址 */
    public static String JDUrl = "https://union-click.jd.com/jdc?d=axBdaM";
}
