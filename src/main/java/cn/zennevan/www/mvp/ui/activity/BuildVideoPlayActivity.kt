package cn.zennevan.www.mvp.ui.activity

/**
 * Intent extra keys for BuildVideoPlayActivity. Each value equals its own name, so no two keys
 * collide.
 */
var BuildVideoPlayActivity_KEY_VIDEO_TITLE = "BuildVideoPlayActivity_KEY_VIDEO_TITLE"
var BuildVideoPlayActivity_KEY_VIDEO_IS_SHLEF = "BuildVideoPlayActivity_KEY_VIDEO_IS_SHLEF"
var BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PATH =
    "BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PATH"
var BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PIC_PATH =
    "BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PIC_PATH"
var BuildVideoPlayActivity_KEY_VIDEO_URL_PATH = "BuildVideoPlayActivity_KEY_VIDEO_URL_PATH"
var BuildVideoPlayActivity_KEY_VIDEO_TITLE_CAIJI =
    "BuildVideoPlayActivity_KEY_VIDEO_TITLE_CAIJI"
