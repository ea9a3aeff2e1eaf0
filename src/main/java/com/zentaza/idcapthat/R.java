package com.zentaza.idcapthat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040001;
        public static final int white=0x7f040000;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int blue_share=0x7f020001;
        public static final int camera=0x7f020002;
        public static final int caption_custom=0x7f020003;
        public static final int choose=0x7f020004;
        public static final int gtk_refresh=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int logo=0x7f020007;
        public static final int rotate=0x7f020008;
    }
    public static final class id {
        public static final int ad=0x7f070000;
        public static final int camera=0x7f07000b;
        public static final int caption=0x7f070008;
        public static final int captionwhite=0x7f070003;
        public static final int custom=0x7f070006;
        public static final int gallery=0x7f07000a;
        public static final int image=0x7f070002;
        public static final int logo=0x7f070009;
        public static final int refresh=0x7f070007;
        public static final int relativeCaption=0x7f070001;
        public static final int rotate=0x7f070005;
        public static final int shareBtn=0x7f070004;
    }
    public static final class layout {
        public static final int caption=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int image=0x7f050001;
    }
    public static final class style {
        public static final int AudioFileInfoOverlayText=0x7f060000;
    }
}
