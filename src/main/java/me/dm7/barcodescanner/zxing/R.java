package me.dm7.barcodescanner.zxing;

public final class R {
    public static final class attr {
        public static final int shouldScaleToFill = 0x7f0100e0;
    }
    public static final class styleable {
        public static final int BarcodeScannerView_shouldScaleToFill = 0;
        public static final int[] BarcodeScannerView = {
            0x7f0100e0
        };
    }

    /**
     * 整形变量
     */
    public static final class integer {
        /**
         * <p>取景框边角的长度.</p>
         */
        public static final int viewfinder_border_length = 0x7f0b0000;

        /**
         * <p>取景框边角的宽度.</p>
         */
        public static final int viewfinder_border_width = 0x7f0b0001;
    }

    /**
     * 颜色变量
     */
    public static final class color {
        /**
         * <p>取景框的边角颜色.</p>
         */
        public static final int viewfinder_border = 0x7f0e01d2;

        /**
         * <p>取景框的激光颜色.</p>
         */
        public static final int viewfinder_laser = 0x7f0e01d3;

        /**
         * <p>取景框的背景颜色.</p>
         */
        public static final int viewfinder_mask = 0x7f0e01d4;
    }

}
