// Stand-in for the Mi ad SDK's worker factory; no ad service is reached here. A load finishes on a
// later turn of the main looper, as a network load would call back. Showing presents a plain
// coloured placeholder in the worker's container and uses the ad up; a video plays through at once.
package com.miui.zeus.mimo.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.miui.zeus.mimo.sdk.listener.MimoVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    public static IAdWorker getAdWorker(Activity activity, ViewGroup container, MimoAdListener listener, AdType type) {
        return new AdWorker(container, listener, type);
    }

    public static IVideoAdWorker getVideoAdWorker(Activity activity, String positionId, AdType type) {
        return new AdWorker(null, null, type);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String positionId, AdType type) {
        return new AdWorker(null, null, type);
    }

    private static class AdWorker implements IAdWorker, IVideoAdWorker, IRewardVideoAdWorker {
        private static final int[] COLORS = {Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GREEN};
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ViewGroup container;
        private final AdType type;
        private MimoAdListener listener;
        private View placeholder;
        private boolean ready;

        AdWorker(ViewGroup container, MimoAdListener listener, AdType type) {
            this.container = container;
            this.listener = listener;
            this.type = type;
        }

        @Override
        public void setListener(MimoVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void load(String positionId) {
            load();
        }

        @Override
        public void load() {
            handler.post(() -> {
                ready = true;
                listener.onAdLoaded(1);
            });
        }

        @Override
        public void loadAndShow(String positionId) {
            load();
            handler.post(this::show);
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void show() {
            show(container);
        }

        @Override
        public void show(ViewGroup group) {
            ready = false;
            removePlaceholder();
            if (group != null) {
                placeholder = new View(group.getContext());
                placeholder.setBackgroundColor(COLORS[type.ordinal()]);
                group.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        type == AdType.AD_BANNER ? 150 : ViewGroup.LayoutParams.MATCH_PARENT));
            }
            listener.onAdPresent();
            if (listener instanceof MimoVideoListener) {
                ((MimoVideoListener) listener).onVideoStart();
                ((MimoVideoListener) listener).onVideoComplete();
                listener.onAdDismissed();
            }
        }

        @Override
        public void recycle() {
            handler.removeCallbacksAndMessages(null);
            removePlaceholder();
            ready = false;
        }

        private void removePlaceholder() {
            if (placeholder != null && placeholder.getParent() != null) {
                ((ViewGroup) placeholder.getParent()).removeView(placeholder);
            }
        }
    }
}
