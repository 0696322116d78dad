/*
 * Wraps a centered Dialog holding a title, a message and two buttons, and passes the user's choice
 * to the subclass's onResult. Button clicks go through onClick, which reports and then dismisses.
 * A back-key cancel reaches onResult through DialogCancelListener. Callers set the text with
 * setMessage or its helpers and then call show, which does nothing once the activity is finishing.
 */
package com.jalnovia.xiche.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;

public abstract class TwoButtonDialog implements View.OnClickListener
{
    private Activity activity;

    private Dialog dialog;

    private View contentView;

    private TextView messageView;

    private TextView titleView;

    private TextView confirmButton;

    private TextView cancelButton;

    /** Called with 1 when confirmed, 0 when cancelled. */
    public abstract void onResult(int which);

    public TwoButtonDialog(Activity activity)
    {
        this.activity = activity;
        contentView = View.inflate(activity, R.layout.dialogtwo_activity, null);
        messageView = (TextView) contentView.findViewById(R.id.dialogactivity_textview);
        confirmButton = (TextView) contentView.findViewById(R.id.dialogactivity_button);
        cancelButton = (TextView) contentView.findViewById(R.id.dialogactivity_cancel_button);
        titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        if (dialog == null)
        {
            dialog = new Dialog(activity, R.style.hint_dialog);
            dialog.setCancelable(true);
            // The back key cancels but a tap outside does not, so the dialog closes only through a
            // button or a cancel.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(contentView);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        dialog.setOnCancelListener(new DialogCancelListener(this));
    }

    @Override
    public void onClick(View v)
    {
        // Any view other than the confirm button counts as cancel.
        if (v == confirmButton)
        {
            onResult(1);
        }
        else
        {
            onResult(0);
        }
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    public void show()
    {
        if (dialog != null && !activity.isFinishing())
        {
            dialog.show();
        }
    }

    public void setConfirmText(String text)
    {
        if (confirmButton != null)
            confirmButton.setText(text);
    }

    public void setTitle(String title)
    {
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
    }

    public void setCancelText(String text)
    {
        if (cancelButton != null)
            cancelButton.setText(text);
    }

    public void setSpannedMessage(Spanned spanned)
    {
        setMessage("", "取消", "确定");
        // Spanned text keeps its styling spans; gravity stays as last set.
        messageView.setText(spanned);
    }

    public void showMessage(String message)
    {
        // A non-empty cancel label keeps the cancel button visible; setMessage never writes either
        // label onto the buttons.
        setMessage(message, "取消", "确定");
    }

    public void setMessage(String message, String cancel, String confirm)
    {

        // A null or empty message, a null activity or a finishing activity returns before any view
        // changes.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(message) || "".equals(message))
        {
            return;
        }
        // Only the part after '&' is shown
        if(!TextUtils.isEmpty(message)){
        if (message.contains("&")) 
        {
            // Takes only the second field; limit -1 keeps trailing empties, so "a&b&c" shows "b"
            // and "a&" shows "".
            message = message.split("&", -1)[1];
                
        }}
        // Multi-line text is left-aligned and a single line is centered.
        if (message.contains("\n") || message.contains("\r"))
            messageView.setGravity(Gravity.LEFT);
        else
            messageView.setGravity(Gravity.CENTER);

        if (messageView != null)
            messageView.setText(message);
        // Hides the cancel button when its label is empty, and swaps the confirm background
        // drawable to match whether confirm stands alone.
        if (TextUtils.isEmpty(cancel))
        {
            cancelButton.setVisibility(View.GONE);
            confirmButton.setBackgroundResource(R.drawable.selector_dialog_but);
        }
        else
        {
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundResource(R.drawable.selector_dialog_but_right);
        }
    }
}
