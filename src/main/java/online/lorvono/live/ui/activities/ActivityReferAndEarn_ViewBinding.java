/*
 * Wires ActivityReferAndEarn to its layout. The constructor assigns the image and text fields and
 * attaches click listeners that call the activity's handlers. unbind clears the fields, detaches
 * the listeners and can run only once.
 */
package online.lorvono.live.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.lorvono.live.R;

/**
 * Binds the views and click handlers of ActivityReferAndEarn. viewBtnReferNow and
 * viewTvReferralCode keep the clickable views so unbind can remove their listeners.
 */
public class ActivityReferAndEarn_ViewBinding implements Unbinder {
    private ActivityReferAndEarn target;

    private View viewBtnReferNow;

    private View viewTvReferralCode;

    @UiThread
    public ActivityReferAndEarn_ViewBinding(ActivityReferAndEarn target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityReferAndEarn_ViewBinding(final ActivityReferAndEarn target, View source) {
        this.target = target;

        View view;
        target.icCopiedIndicator = Utils.findRequiredViewAsType(source, R.id.ic_copied_indicator, "field 'icCopiedIndicator'", ImageView.class);
        // The description names both the field and the method, so a missing view throws with a
        // message that mentions both.
        view = Utils.findRequiredView(source, R.id.tv_referral_code, "field 'tvReferralCode' and method 'onReferralCodeClick'");
        target.tvReferralCode = Utils.castView(view, R.id.tv_referral_code, "field 'tvReferralCode'", TextView.class);
        viewTvReferralCode = view;
        // A debouncing listener ignores a repeat click that arrives before its reset runs, so a
        // quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReferralCodeClick();
            }
        });
        // The button has no field in the activity, so only the view reference used to detach its
        // listener is kept.
        view = Utils.findRequiredView(source, R.id.btn_refer_now, "method 'onShareClick'");
        viewBtnReferNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityReferAndEarn target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icCopiedIndicator = null;
        target.tvReferralCode = null;

        // Removing the listeners drops the anonymous classes that refer to target, so the views
        // stop holding the activity.
        viewTvReferralCode.setOnClickListener(null);
        viewTvReferralCode = null;
        viewBtnReferNow.setOnClickListener(null);
        viewBtnReferNow = null;
    }
}
