package com.jaldato.nihao.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.jaldato.nihao.R;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.timber.CrashReportingTree;

import org.litepal.LitePal;

import java.io.InputStream;

import timber.log.Timber;

/**
 * The application: sets up logging, the database, the chat helper and the two image loaders
 * (whose network URLs go through HttpUtils.toServer, like every other request).
 */
public class NiHaoApplication extends Application {

    private static NiHaoApplication instance;

    /** Set when the global city was changed, so the listing screen reloads once. */
    public static boolean enabled;

    static {
        // The adapters keep row positions in view tags, so Glide keeps its requests under its own tag id (set once).
        ViewTarget.setTagId(R.id.glide_tag);
    }

    public static NiHaoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new CrashReportingTree());
        }
        LitePal.initialize(this);
        new NiHaoHXSDKHelper().onInit(this);
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setNetworkFetcher(new ServerNetworkFetcher()).build());
        Glide.get(this).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new ServerGlideUrlLoader();
            }

            @Override
            public void teardown() {
            }
        });
    }

    /** Glide's URL loader, fetching from HttpUtils.toServer(url). */
    private static class ServerGlideUrlLoader extends HttpUrlGlideUrlLoader {
        @Override
        public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
            return super.getResourceFetcher(new GlideUrl(HttpUtils.toServer(model.toStringUrl())), width, height);
        }
    }

    /** Fresco's network fetcher, fetching from HttpUtils.toServer(uri). */
    private static class ServerNetworkFetcher extends HttpUrlConnectionNetworkFetcher {
        @Override
        public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
            return new FetchState(consumer, context) {
                @Override
                public Uri getUri() {
                    return Uri.parse(HttpUtils.toServer(super.getUri().toString()));
                }
            };
        }
    }
}
