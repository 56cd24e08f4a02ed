/*
 * Connects a LinkActivity to its layout in one uniform way. The constructor finds each id under
 * the source view, casts it and stores it in the matching activity field. For the play, next, stop
 * and back images it also installs a click listener that calls the activity's handler. unbind
 * nulls every field and removes the four listeners, and a second unbind call throws because target
 * is already null. The layout must hold all twelve bound ids, or construction fails at the first
 * missing one.
 */
package com.mellelix.resources;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liteapks.disneyplus.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LinkActivity_ViewBinding implements Unbinder {
    private LinkActivity target;

    /**
     * These fields are kept so unbind can detach the click listeners. Once the activity fields are
     * nulled, they are the only remaining handles to those four views.
     */
    private View playView;
    private View nextView;
    private View stopView;
    private View backView;

    @UiThread
    public LinkActivity_ViewBinding(LinkActivity target) {
        // Lookups start at the window's decor view, so the activity must have set its content view
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LinkActivity_ViewBinding(final LinkActivity target, View source) {
        this.target = target;

        View view;
        // Views without a click handler are found and cast in one step. A view of the wrong type
        // fails the cast with an exception that names the field.
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
        // A clickable view is looked up once, cast for its field and reused as the listener host.
        // The description names both the field and the method, so an error about a missing id
        // reports both.
        view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'onclickPlay'");
        target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity handler takes no argument, so the clicked view p0 is not passed on.
                target.onclickPlay();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClickNext'");
        target.imgNext = Utils.castView(view, R.id.imgNext, "field 'imgNext'", ImageView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgStop, "field 'imgStop' and method 'onClickStop'");
        target.imgStop = Utils.castView(view, R.id.imgStop, "field 'imgStop'", ImageView.class);
        stopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStop();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onclickBack'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickBack();
            }
        });
        // The remaining text, list, cast button, progress bar and banner views get no listeners,
        // so unbind only needs to clear their fields.
        target.tvNameMovie = Utils.findRequiredViewAsType(source, R.id.tvNameMovie, "field 'tvNameMovie'", TextView.class);
        target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", TextView.class);
        target.tvCountLink = Utils.findRequiredViewAsType(source, R.id.tvCountLink, "field 'tvCountLink'", TextView.class);
        target.lvLink = Utils.findRequiredViewAsType(source, R.id.lvLink, "field 'lvLink'", ListView.class);
        target.mediaRouteButton = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'mediaRouteButton'", MediaRouteButton.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MaterialProgressBar.class);
        // Lookups run in this order, so if an earlier id is missing the constructor throws there
        // and every later field stays unassigned.
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkActivity target = this.target;
        // target works as the bound flag. It stays non-null until the first unbind, so calling
        // unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgThumb = null;
        target.imgPlay = null;
        target.imgNext = null;
        target.imgStop = null;
        target.imgBack = null;
        target.tvNameMovie = null;
        target.tvSubName = null;
        target.tvCountLink = null;
        target.lvLink = null;
        target.mediaRouteButton = null;
        target.loading = null;
        target.bannerContainer = null;

        // Removing the listeners stops later clicks from reaching a target whose view fields have
        // just been set to null.
        playView.setOnClickListener(null);
        playView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        stopView.setOnClickListener(null);
        stopView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
