/*
 * Dialog that edits one text value. The builder prefills an input with the starting text and keeps
 * the latest non-empty input. Tapping the confirm view hands that text to a StandedListener, while
 * tapping the cancel view dismisses the dialog.
 */
package com.example.shaozhike.pettraining.View;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.shaozhike.pettraining.R;

public class StandedDialog extends BaseDialog {
    public StandedDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends BaseDialog.Builder {
        //data
        String standed = "";

        //listener
        StandedListener listener;

        public StandedDialog.Builder setListener(StandedDialog.StandedListener listener) {
            this.listener = listener;
            return this;
        }


        @BindView(R.id.standed_edit)
        EditText editText;
        @BindView(R.id.standed_cancel)
        TextView cancel;
        @BindView(R.id.standed_yes)
        TextView yes;


        public Builder(Context context, String standed) {
            super(context);
            this.standed = standed;
        }


        @Override
        public void initView(View dialog_Container) {
            // Skips prefill for an empty start; otherwise it moves the cursor after the last
            // character, e.g. "sit" leaves the cursor at 3.
            if (!"".equals(standed)) {
                editText.setText(standed);
                editText.setSelection(editText.length());
            }

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty input is ignored, so clearing the field keeps the last non-empty
                    // value: starting from "sit", deleting every letter still reports "sit".
                    if (s==null || 0==s.length()){
                        return;
                    }
                    standed= s.toString();

                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does not dismiss; the listener receives the dialog and decides whether to
                    // close it.
                    listener.setStanded(dialog,standed);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        @Override
        public int getDialogResId() {
            return R.layout.dialog_standed_layout;
        }
    }

    /**
     * Receives the dialog and the chosen text when the user confirms.
     */
    public interface StandedListener {
        void setStanded(Dialog dialog, String standed);
    }


}
