/*
 * Binds ModalContainerActivity's two header buttons. The back button is both a field and a click
 * target, the close button only a click target; each gets a debouncing listener that calls the
 * activity. unbind() clears the field and both listeners, and can run only once.
 */
package com.welvanex.hangtime.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvanex.hangtime.R;

/**
 * Binds ModalContainerActivity's back button field and routes the back button to onBackPressed()
 * and the close button to finish(). unbind() clears the field and both listeners.
 */
public class ModalContainerActivity_ViewBinding implements Unbinder {
  private ModalContainerActivity target;

  private View viewModalContainerBackButton;

  private View viewModalContainerCloseButton;

  @UiThread
  public ModalContainerActivity_ViewBinding(ModalContainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModalContainerActivity_ViewBinding(final ModalContainerActivity target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.modal_container_back_button, "field 'mBackButton' and method 'onBackPressed'");
    // castView throws if the view is not an ImageView.
    target.mBackButton = Utils.castView(view, R.id.modal_container_back_button, "field 'mBackButton'", ImageView.class);
    viewModalContainerBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.modal_container_close_button, "method 'finish'");
    viewModalContainerCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // finish() closes the modal directly, while back goes through onBackPressed() and any
        // handling the activity adds there.
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModalContainerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;

    // Both views are required, so neither can be null here.
    viewModalContainerBackButton.setOnClickListener(null);
    viewModalContainerBackButton = null;
    viewModalContainerCloseButton.setOnClickListener(null);
    viewModalContainerCloseButton = null;
  }
}
