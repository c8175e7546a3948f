/*
 * Builds themed dialogs whose content comes from a layout chosen by a subclass. Setters on the
 * abstract Builder store options and return the builder for chaining. create then makes the dialog
 * with the stored theme, inflates the layout from getDialogResId and binds the subclass's
 * @BindView fields into it. It next calls initView so the subclass can wire those views, and
 * applies the cancel settings last. The built dialog is kept in the builder's dialog field, where
 * listeners set up in initView can reach it.
 */
package com.example.shaozhike.pettraining.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.shaozhike.pettraining.R;

import java.util.HashMap;
import java.util.Map;

public class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * builder class of the dialog
     * use dialog.dismiss(); to close dialog
     */
    public static abstract class Builder {
        protected Context context;

        protected Map<String, View> viewMap;

        /**
         * Defaults to true, so the back key cancels the dialog unless setCancelable(false) is
         * called before create.
         */
        protected boolean cancelable = true;
        protected DialogInterface.OnCancelListener cancelListener;

        /**
         * Style passed to the dialog's constructor in create; changing it later affects only
         * dialogs created afterwards.
         */
        protected int theme = R.style.Dialog;

        /**
         * create reads only theme, cancelable and cancelListener of the stored options; title,
         * center view, button texts and their listeners are for a subclass's initView to apply.
         */
        protected CharSequence title;

        protected View centerView;
        /**
         * Default size for a center view: full width, height of its content.
         */
        protected ViewGroup.LayoutParams centerLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        protected CharSequence positiveText;
        protected DialogInterface.OnClickListener positiveListener;
        protected CharSequence negativeText;
        protected DialogInterface.OnClickListener negativeListener;
        /**
         * Assigned in create before initView runs, so click handlers built in initView act on this
         * dialog; a second create replaces it.
         */
        protected BaseDialog dialog;

        public Builder(Context context) {
            this.context = context;
            viewMap = new HashMap<>();
        }

        public Context getContext() {
            return context;
        }

        /**
         * set the dialog cancelable
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * set the cancel listener
         */
        public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        /**
         * set the theme
         */
        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * set the title string
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * set the title string
         */
        public Builder setTitle(int titleResId) {
            // The string is resolved at once from the context, so an unknown id fails here rather
            // than in create.
            this.title = getContext().getString(titleResId);
            return this;
        }

        /**
         * set the center view in dialog
         */
        public Builder setCenterView(View centerView) {
            this.centerView = centerView;
            return this;
        }

        /**
         * set the center view through layout resource id
         */
        public Builder setCenterView(int resId) {
            // Inflated immediately with no parent, so the layout root's own layout params are
            // dropped; centerLP supplies width and height instead.
            centerView = View.inflate(getContext(), resId, null);
            return this;
        }

        /**
         * set the positive button text
         */
        public Builder setPositiveButton(int positiveText, DialogInterface.OnClickListener listener) {
            // The resource is looked up now, as in setTitle(int).
            this.positiveText = getContext().getString(positiveText);
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            positiveListener = listener;
            return this;
        }

        /**
         * set the negative button text
         */
        public Builder setNegativeButton(int negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = getContext().getString(negativeText);
            this.negativeListener = listener;
            return this;
        }

        /**
         * set the negative button text
         */
        public Builder setNegativeButton(CharSequence negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public BaseDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog must exist before initView so that listeners can capture it.
            dialog = new BaseDialog(context, theme);
            View dialog_Container = inflater.inflate(getDialogResId(), null);
            // Fills the subclass's @BindView fields from the inflated container; this has to
            // precede initView, which reads them, and a missing required view throws here.
            ButterKnife.bind(this, dialog_Container);
            dialog.addContentView(dialog_Container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            initView(dialog_Container);
            dialog.setContentView(dialog_Container);
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            return dialog;
        }


        /**
         * Called once per create, after binding, with the inflated root; subclasses fill and wire
         * their views here.
         */
        public abstract void initView(View dialog_Container);

        /**
         * Layout inflated by create; it must contain every view the subclass binds.
         */
        public abstract int getDialogResId();
    }


}
