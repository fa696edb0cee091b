/*
 * Base for preloaders that read bundled assets; it holds the context used to resolve each asset's
 * path and open it.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.logging.Logger;

import java.io.IOException;
import java.io.InputStream;

public abstract class AssetPreloader {
    private Context context;

    public AssetPreloader(Context context) {
        this.context = context;
    }

    @Nullable
    protected final InputStream openAsset(AssetFile assetFile) {
        String path = assetFile.getFilePath(context);
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(path);
        } catch (IOException e) {
            Logger.log(e);
        }
        // Null means the file could not be opened, and the exception is only logged, so subclasses
        // must null-check the result and are left to close the stream.
        return inputStream;
    }
}
