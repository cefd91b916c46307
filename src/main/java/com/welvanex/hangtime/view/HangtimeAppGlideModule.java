package com.welvanex.hangtime.view;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The application's Glide module.
 */
@GlideModule
public final class HangtimeAppGlideModule extends AppGlideModule { }
