/*
 * Stand-in for com.xinmang.feedbackproject.utils.QuestionnaireUtils of the xinmang feedback
 * library, which no registry serves: opens the questionnaire address in the browser.
 */
package com.xinmang.feedbackproject.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class QuestionnaireUtils {

    public static void Questionnaire(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
