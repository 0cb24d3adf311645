package mobi.elvolor.beauty.activity;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int button_bg=0x7f020000;
        public static final int green=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int list_item=0x7f020003;
        public static final int sms_type_bg=0x7f020004;
        public static final int upload=0x7f020005;
        public static final int white=0x7f020006;
    }
    public static final class id {
        public static final int adlayout=0x7f05000b;
        public static final int albums=0x7f050000;
        public static final int allimages=0x7f050003;
        public static final int back=0x7f050001;
        public static final int biginc=0x7f050002;
        public static final int dimensional=0x7f050008;
        public static final int foot=0x7f05000c;
        public static final int gallery=0x7f05000d;
        public static final int galleryup=0x7f050009;
        public static final int imager=0x7f050004;
        public static final int images=0x7f050006;
        public static final int introduction=0x7f05000a;
        public static final int llMore=0x7f05000e;
        public static final int main=0x7f050007;
        public static final int pb=0x7f050005;
        public static final int pbMore=0x7f05000f;
        public static final int pr=0x7f050011;
        public static final int tvMore=0x7f050010;
    }
    public static final class layout {
        public static final int albumsshow=0x7f030000;
        public static final int allimageshow=0x7f030001;
        public static final int imageshow=0x7f030002;
        public static final int main=0x7f030003;
        public static final int progress=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int app_null=0x7f040002;
        public static final int hello=0x7f040000;
    }
}
