package com.obribex.view.banner;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int banner_autoMs = 2130968682;
        public static final int banner_isAuto = 2130968698;
        public static final int banner_itemMargin = 2130968699;
        public static final int banner_onlyOneVisible = 2130968701;
        public static final int banner_pagerPaddingLeft = 2130968703;
        public static final int banner_pagerPaddingRight = 2130968704;
        public static final int banner_w2h = 2130968706;
    }

    public static final class id {
        private id() {
        }

        /**
         * Position tag id
         */
        public static final int tag_position = 2131296975;
    }

    public static final class integer {
        private integer() {
        }

        public static final int banner_view_auto_duration = 2131361795;
    }

    public static final class styleable {
        private styleable() {
        }

        /**
         * Attributes that can be used with a BannerIndicatorLayout.
         *
         * @see #BannerIndicatorLayout_banner_itemMargin
         * @see #BannerIndicatorLayout_banner_onlyOneVisible
         */
        public static final int[] BannerIndicatorLayout = {
                R.attr.banner_itemMargin, R.attr.banner_onlyOneVisible
        };

        /**
         * <p>This symbol is the offset where the {@link R.attr#banner_itemMargin} attribute's value can be found in the {@link #BannerIndicatorLayout} array.
         *
         * @attr name BannerIndicatorLayout_banner_itemMargin
         */
        public static final int BannerIndicatorLayout_banner_itemMargin = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#banner_onlyOneVisible} attribute's value can be found in the {@link #BannerIndicatorLayout} array.
         *
         * @attr name BannerIndicatorLayout_banner_onlyOneVisible
         */
        public static final int BannerIndicatorLayout_banner_onlyOneVisible = 1;
        /**
         * Attributes that can be used with a BannerView.
         *
         * @see #BannerView_banner_autoMs
         * @see #BannerView_banner_isAuto
         * @see #BannerView_banner_pagerPaddingLeft
         * @see #BannerView_banner_pagerPaddingRight
         * @see #BannerView_banner_w2h
         */
        public static final int[] BannerView = {
                R.attr.banner_autoMs, R.attr.banner_isAuto, R.attr.banner_pagerPaddingLeft, R.attr.banner_pagerPaddingRight, R.attr.banner_w2h
        };

        /**
         * <p>This symbol is the offset where the {@link R.attr#banner_autoMs} attribute's value can be found in the {@link #BannerView} array.
         *
         * @attr name BannerView_banner_autoMs
         */
        public static final int BannerView_banner_autoMs = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#banner_isAuto} attribute's value can be found in the {@link #BannerView} array.
         *
         * @attr name BannerView_banner_isAuto
         */
        public static final int BannerView_banner_isAuto = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#banner_pagerPaddingLeft} attribute's value can be found in the {@link #BannerView} array.
         *
         * @attr name BannerView_banner_pagerPaddingLeft
         */
        public static final int BannerView_banner_pagerPaddingLeft = 2;
        /**
         * <p>This symbol is the offset where the {@link R.attr#banner_pagerPaddingRight} attribute's value can be found in the {@link #BannerView} array.
         *
         * @attr name BannerView_banner_pagerPaddingRight
         */
        public static final int BannerView_banner_pagerPaddingRight = 3;
        /**
         * <p>This symbol is the offset where the {@link R.attr#banner_w2h} attribute's value can be found in the {@link #BannerView} array.
         *
         * @attr name BannerView_banner_w2h
         */
        public static final int BannerView_banner_w2h = 4;
    }
}
