/*
 * Holds the five views of a login form as final public fields: an editable code input, its title,
 * a login button, a progress bar and a result text. Callers use this one type for the form
 * whatever concrete layout binding builds it, and each field is set once from the constructor's
 * arguments.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdabex.stopwatch.ui.views.MyButton;

public abstract class LoginFormBinding extends ViewDataBinding {

    public final AppCompatEditText inputCode;
    public final TextView inputTitle;
    public final MyButton loginButton;
    public final ProgressBar progressBar;
    public final TextView resultMessage;
    protected LoginFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatEditText inputCode, TextView inputTitle, MyButton loginButton, ProgressBar progressBar, TextView resultMessage) {
        super(bindingComponent, root, localFieldCount);
        this.inputCode = inputCode;
        this.inputTitle = inputTitle;
        this.loginButton = loginButton;
        this.progressBar = progressBar;
        this.resultMessage = resultMessage;
    }
}
