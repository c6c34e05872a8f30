package me.velritix.android.common.imgloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glideのライブラリの設定を行う
 */
@GlideModule
public class VelritixGlideModule extends AppGlideModule {
}
