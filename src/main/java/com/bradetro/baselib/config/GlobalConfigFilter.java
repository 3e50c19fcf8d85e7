package com.bradetro.baselib.config;

/**
 * Feature type codes used in config keys and matched against the featureType field of stored and
 * fetched data. Changing a value breaks that matching for existing data. Most features come in _P
 * and _E pairs, and each pair is looked up separately. Only 60/61 store an enforcement flag, and
 * only 90/91 store an option.
 */
public @interface GlobalConfigFilter {
    int FEATURE_TYPE_LIVE			= 10;//直播
    int FEATURE_TYPE_AI				= 20;//AI
    int FEATURE_TYPE_DESTRUCT_P		= 30;//阅后即焚
    int FEATURE_TYPE_DESTRUCT_E		= 31;//阅后即焚
    int FEATURE_TYPE_INTERPRETATION_P = 51;//同声传译
    int FEATURE_TYPE_INTERPRETATION_E = 50;//同声传译
    int FEATURE_TYPE_E2EE_OPEN_P	= 60;//加密会议
    int FEATURE_TYPE_E2EE_OPEN_E	= 61;//加密会议
    int FEATURE_TYPE_WAITINGROOM_P 	= 80;//启动等候室
    int FEATURE_TYPE_WAITINGROOM_E 	= 81;//启动等候室

    // --- 接收消息/文件
    int FEATURE_TYPE_MSG_FILTER_IMG_U_P          = 100;//接收图片
    int FEATURE_TYPE_MSG_FILTER_IMG_D_P          = 101;//发送图片
    int FEATURE_TYPE_MSG_FILTER_IMG_U_E          = 102;//接收图片
    int FEATURE_TYPE_MSG_FILTER_IMG_D_E          = 103;//发送图片

    int FEATURE_TYPE_MSG_FILTER_FILE_U_P         = 104;//接收文件
    int FEATURE_TYPE_MSG_FILTER_FILE_D_P         = 105;//发送文件
    int FEATURE_TYPE_MSG_FILTER_FILE_U_E         = 106;//接收文件
    int FEATURE_TYPE_MSG_FILTER_FILE_D_E         = 107;//发送文件

    int FEATURE_TYPE_MSG_FILTER_AUDIO_U_P        = 108;//接收音频
    int FEATURE_TYPE_MSG_FILTER_AUDIO_D_P        = 109;//发送音频
    int FEATURE_TYPE_MSG_FILTER_AUDIO_U_E        = 110;//接收音频
    int FEATURE_TYPE_MSG_FILTER_AUDIO_D_E        = 111;//发送音频

    int FEATURE_TYPE_MSG_FILTER_VIDEO_U_P        = 112;//接收视频
    int FEATURE_TYPE_MSG_FILTER_VIDEO_D_P        = 113;//发送视频
    int FEATURE_TYPE_MSG_FILTER_VIDEO_U_E        = 114;//接收视频
    int FEATURE_TYPE_MSG_FILTER_VIDEO_D_E        = 115;//发送视频

    int FEATURE_TYPE_MSG_FILTER_CARD_U_P         = 116;//接收名片
    int FEATURE_TYPE_MSG_FILTER_CARD_D_P         = 117;//发送名片
    int FEATURE_TYPE_MSG_FILTER_CARD_U_E         = 118;//接收名片
    int FEATURE_TYPE_MSG_FILTER_CARD_D_E         = 119;//发送名片


    int FEATURE_TYPE_MSG_FILTER_OTHER_U_P        = 120;//接收文本
    int FEATURE_TYPE_MSG_FILTER_OTHER_D_P        = 121;//发送文本
    int FEATURE_TYPE_MSG_FILTER_OTHER_U_E        = 122;//接收文本
    int FEATURE_TYPE_MSG_FILTER_OTHER_D_E        = 123;//发送文本

    int FEATURE_TYPE_MSG_FILTER_AUDIOFORWARD_P   = 130;//音频转发
    int FEATURE_TYPE_MSG_FILTER_AUDIOFORWARD_E 	 = 131;//音频转发
    // --- 接收消息/文件 end

    // --- 位置
    int FEATURE_TYPE_MSG_SEND_LOCATION_U_P          = 132;//接收位置
    int FEATURE_TYPE_MSG_SEND_LOCATION_D_P          = 133;//发送位置
    int FEATURE_TYPE_MSG_SEND_LOCATION_U_E          = 134;//接收位置
    int FEATURE_TYPE_MSG_SEND_LOCATION_D_E          = 135;//发送位置

    int FEATURE_TYPE_MSG_SHARE_LOCATION_U_P         = 136;//接收实时位置共享
    int FEATURE_TYPE_MSG_SHARE_LOCATION_D_P         = 137;//发送实时位置共享
    int FEATURE_TYPE_MSG_SHARE_LOCATION_U_E         = 138;//接收实时位置共享
    int FEATURE_TYPE_MSG_SHARE_LOCATION_D_E         = 139;//发送实时位置共享
    // --- 位置 end

    // --- 下载/分享聊天资料 -- 保存至相册
    int FEATURE_TYPE_SAVE_MEDIA_U_P                 = 140;//保存至相册
    int FEATURE_TYPE_SAVE_MEDIA_U_E                 = 141;//保存至相册
    // --- 下载/分享聊天资料 -- 保存至相册 end

    // --- 下载/分享聊天资料 -- 分享
    int FEATURE_TYPE_SHARE_MEDIA_U_P                 = 142;//分享
    int FEATURE_TYPE_SHARE_MEDIA_U_E                 = 143;//分享
    // --- 下载/分享聊天资料 -- 分享 end

    // --- 预览/翻译
    int FEATURE_TYPE_APP_PREVIEW_U_P                 = 144;//预览
    int FEATURE_TYPE_APP_PREVIEW_U_E                 = 145;//预览

    int FEATURE_TYPE_SHOW_EMAIL_CONTACT_U_P                 = 146;//邮箱文件预览
    int FEATURE_TYPE_SHOW_EMAIL_CONTACT_U_E                 = 147;//邮箱文件预览

    int FEATURE_TYPE_SHOW_TRANSLATION_U_P                 = 148;//翻译
    int FEATURE_TYPE_SHOW_TRANSLATION_U_E                 = 149;//翻译
    // --- 预览/翻译 end

    int FEATURE_TYPE_BYPASSWAITINGROOM_P 	= 90;//跳过等候室
    int FEATURE_TYPE_BYPASSWAITINGROOM_E 	= 91;//跳过等候室
}
