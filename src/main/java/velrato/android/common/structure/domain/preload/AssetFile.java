/*
 * Names the bundled JSON definition files and turns each into an asset path by inserting its file
 * name into the preload path format taken from string resources.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;

import androidx.annotation.NonNull;

import velrato.android.virtuagym.pro.vitpt.R;

public enum AssetFile {
    ACTIVITY_DEFINITIONS("act-definitions.json"),
    BODYMETRIC_DEFINITIONS("bodymetricdefs.json"),
    PLATFORM_PLAN_DEFINITIONS("plans.json");

    private String mFileName;

    AssetFile(String fileName) {
        this.mFileName = fileName;
    }

    /**
     * Return the asset path of this file inside the localized preload folder.
     */
    @NonNull
    public final String getFilePath(Context context) {
        // The format comes from resources, so the folder can follow the device configuration.
        return String.format(context.getString(R.string.assetpath_preload_i18n), mFileName);
    }
}
