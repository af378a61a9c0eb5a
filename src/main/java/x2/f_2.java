/*
 * Drives frame-by-frame playback: it requests one bitmap frame at a time through the request
 * builder h and hands each result to the callbacks in c. a() starts a request only while f is set
 * and none is pending. The target a_2 posts the loaded frame to a main-looper handler at its
 * scheduled time. c_2 then passes the frame to b(), which makes it current, notifies the
 * callbacks, releases the previous frame and calls a() again, so the chain repeats.
 */
package x2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import g3.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import m2.k_2;

public class f_2 {

    public f_2(
            g2.b_2 glide,
            i2.a_2 gifDecoder,
            int width,
            int height,
            j2.h_2<Bitmap> transformation,
            Bitmap firstFrame) {
        n2.d_2 bitmapPool = glide.b;
        g2.g_2 requestManager = g2.b_2.d(glide.d.getBaseContext());
        g2.g_2 bitmapRequestManager = g2.b_2.d(glide.d.getBaseContext());
        g2.f_2 requestBuilder = new g2.f_2<>(bitmapRequestManager.b, bitmapRequestManager, Bitmap.class, bitmapRequestManager.c)
                .a(g2.g_2.m)
                .a(((c3.f_2) c3.f_2.q(k_2.a)
                        .p(true)
                        .m(true))
                        .h(width, height));
        c = new ArrayList<>();
        d = requestManager;
        // Because the handler runs on the main looper, c_2 delivers and releases frames on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper(), new c_2());
        e = bitmapPool;
        b = handler;
        h = requestBuilder;
        a = gifDecoder;
        // c layers the transformation onto h, so h must already be assigned before this call.
        c(transformation, firstFrame);
    }

    public final List<b_2> c;
    public final g2.g_2 d;
    public final n2.d_2 e;
    public final Handler b;
    public g2.f_2<Bitmap> h;

    public final i2.a_2 a;

    /**
     * When set, b() posts every arriving frame back for release instead of keeping it.
     */
    public boolean j;
    /**
     * Gates playback: while false, a() does nothing and b() parks the arriving frame in n.
     */
    public boolean f;
    /**
     * True while a frame request is outstanding; only b() resets it.
     */
    public boolean g;

    /**
     * The frame currently on display; the one it replaces is posted for release.
     */
    public a_2 i;
    /**
     * The first-frame bitmap, kept until a loaded frame takes its place.
     */
    public Bitmap l;
    /**
     * A frame that arrived while f was false, delivered on the next a() call.
     */
    public a_2 n;

    public j2.h_2<Bitmap> m;

    public void c(j2.h_2<Bitmap> transformation, Bitmap firstFrame) {
        this.m = Objects.requireNonNull(transformation, "Argument must not be null");
        this.l = Objects.requireNonNull(firstFrame, "Argument must not be null");
        this.h = this.h.a(new c3.f_2().n(transformation, true));
        this.o = j_2.d(firstFrame);
        p = firstFrame.getWidth();
        q = firstFrame.getHeight();
    }

    /**
     * Width and height of the first frame, taken in c.
     */
    public int p;
    public int q;

    /**
     * Holds j_2.d of the first frame and is recomputed on every call to c.
     */
    public int o;

    public final void a() {
        // The g check keeps at most one request in flight, because g stays true until b() runs.
        if (!f || g) {
            return;
        }
        // A parked frame is delivered first, instead of a new request being made.
        if (n != null) {
            a_2 toLoad = n;
            n = null;
            b(toLoad);
            return;
        }
        g = true;

        // The value from a.d() is added to the current uptime to get the post time. For example,
        // 100 at uptime 5000 gives 5100, so the frame's message is held until 5100 even if it
        // loads sooner.
        int delay = a.d();
        long targetTime = SystemClock.uptimeMillis() + delay;
        a.b();
        k = new a_2(b, a.e(), targetTime);

        g2.f_2<Bitmap> internalRequestBuilder = h;

        f3.b_2 signature = new f3.b_2(Math.random());
        internalRequestBuilder =
                internalRequestBuilder.a((c3.f_2) new c3.f_2().l(signature));
        internalRequestBuilder.G = a;
        internalRequestBuilder.J = true;

        internalRequestBuilder.s(k, null, internalRequestBuilder, g3.e_2.a);
    }

    public void b(a_2 frameTarget) {
        // The flag is cleared first so the a() call at the end can start the next request.
        g = false;

        if (j) {
            b.obtainMessage(2, frameTarget).sendToTarget();
            return;
        }

        // Parking without calling a() stops the chain until a() is called again with f set.
        if (!f) {
            n = frameTarget;
            return;
        }

        // A target whose load failed has no bitmap and is skipped, but a() below still runs.
        if (frameTarget.h != null) {
            if (l != null) {
                // The first-frame bitmap is passed to e and dropped once a loaded frame replaces
                // it.
                e.d(l);
                l = null;
            }

            a_2 pendingTarget = i;
            i = frameTarget;
            // Iterating from the end lets a callback remove itself from c without the loop
            // skipping another callback.
            for (int i = c.size() - 1; i >= 0; i--) {
                b_2 callback = c.get(i);
                callback.a();
            }

            // The previous frame is released only after every callback has seen the new one.
            if (pendingTarget != null) {
                b.obtainMessage(2, pendingTarget).sendToTarget();
            }
        }

        a();
    }

    /**
     * Request target for one frame: it keeps the handler, the index from a.e(), the time to post
     * at and the loaded bitmap.
     */
    public static class a_2
            extends d3.c_2 {

        public final Handler e;
        public final int f;

        public final long g;
        public Bitmap h;

        public a_2(Handler handler, int index, long targetTime) {
            this.e = handler;
            this.f = index;
            this.g = targetTime;
        }

        @Override
        public void a(Object resource, e3.b_2 transition) {
            // sendMessageAtTime holds delivery until g, so an early frame still appears on
            // schedule and a late one is delivered as soon as possible.
            this.h = (Bitmap) resource;
            Message msg = e.obtainMessage(1, this);
            e.sendMessageAtTime(msg, g);
        }

        @Override
        public void h(Drawable errorDrawable) {
            // On error the bitmap is cleared and no message is posted.
            this.h = null;
        }
    }

    // Message 1 delivers a loaded frame, message 2 clears a frame that is no longer needed.
    public class c_2 implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                a_2 target = (a_2) msg.obj;
                b(target);
                return true;
            } else if (msg.what == 2) {
                a_2 target = (a_2) msg.obj;
                d.i(target);
            }
            return false;
        }
    }

    /**
     * Target of the most recent frame request made by a().
     */
    public a_2 k;

    /**
     * Implementations added to c get a() each time a new frame becomes current.
     */
    public interface b_2 {

        void a();
    }
}
