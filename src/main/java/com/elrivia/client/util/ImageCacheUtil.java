/*
 * Builds universal-image-loader DisplayImageOptions for a numbered load type. initImageCacheOption
 * picks a placeholder drawable and a BitmapDisplayer from the LoadType code. It then adds fixed
 * settings: RGB_565 decoding, EXACTLY scaling, memory and disc caching, and EXIF handling. One
 * placeholder serves the loading, empty-uri and failure states. getInstance returns one lazily
 * created shared instance, guarded by synchronized.
 */
package com.elrivia.client.util;

import android.graphics.Bitmap;

import com.elrivia.client.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * 配置universal-image-loader的图片显示参数
 */
public class ImageCacheUtil {

    private static ImageCacheUtil instance = null;

    public static synchronized ImageCacheUtil getInstance() {
        if (instance == null) {
            instance = new ImageCacheUtil();
        }
        return instance;
    }

    private ImageCacheUtil() {
    }

    /**
     * Builds a new options object on each call, and loadType is expected to be one of the LoadType
     * constants. RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888. Decoded images
     * therefore take half the memory but carry no alpha channel.
     */
    public DisplayImageOptions initImageCacheOption(int loadType){
        // If loadType matches no case, bmpId stays 0 and displayer stays null, and those values go
        // into the builder unchanged.
        int bmpId = 0;
        ImageScaleType imageScaleType = ImageScaleType.EXACTLY;//默认缩放ImageView尺寸
        BitmapDisplayer displayer = null;
        // Every case uses the launcher icon as placeholder. The cases differ only in displayer,
        // and only BIG_DETAIL_OR_LIST gets rounded corners.
        switch (loadType) {
            case ImageCacheUtil.LoadType.CITY_DEFAULT:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.GUANGCHANG_DEFAULT:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.PLANNERLIST_DEFAULT:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.INDEX_DEFAULT:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.LITTLE_HEADER:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.BIG_HEADER:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.LITTLE_LIST:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.BIG_DETAIL_OR_LIST:
                bmpId = R.mipmap.ic_launcher;
                // Rounds the corners with a radius of 10 pixels.
                displayer = new RoundedBitmapDisplayer(10);
                break;
            case ImageCacheUtil.LoadType.BAND_DETAIL:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.CONTENT:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.XBIG:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.INDEX_PA:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.INDEX_HOT:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.INDEX_DESCRIPTION:
                bmpId = R.mipmap.ic_launcher;
                displayer = new SimpleBitmapDisplayer();
                break;
            case ImageCacheUtil.LoadType.USER_BG_DEFAULT:
                bmpId = R.mipmap.ic_launcher;
                displayer=new SimpleBitmapDisplayer();
                break;
        }


    /*
     * DisplayImageOptions是用于设置图片显示的类
     */
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(imageScaleType)
                .showImageOnLoading(bmpId) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(bmpId)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(bmpId)// 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .displayer(displayer)
                .build();
    }

    // 仅仅是因为方便查询记忆而已。
    public interface LoadType {
        /**
         * The values must stay distinct, because the switch uses them as case labels and
         * duplicates would not compile. 0X00A to 0X00D are 10 to 13 in decimal.
         */
        int CITY_DEFAULT = 0X00A;
        int GUANGCHANG_DEFAULT = 0X00B;
        int PLANNERLIST_DEFAULT = 0X00C;
        int INDEX_DEFAULT = 0X00D;
        /**
         * 0X2710 is 10000 in decimal, and the following codes run on one by one up to 0X2719,
         * which is 10009.
         */
        int LITTLE_HEADER = 0X2710;//用于小头像的配置
        int BIG_HEADER = 0X2711;//用于大头像的配置
        int LITTLE_LIST = 0X2712;//用于list的小图展示
        int BIG_DETAIL_OR_LIST = 0X2713;//用于长图与列表
        int BAND_DETAIL = 0x2714;
        int CONTENT = 0x2715;
        int XBIG = 0x2716;
        int INDEX_PA = 0x2717;
        int INDEX_HOT = 0X2718;
        int INDEX_DESCRIPTION = 0X2719;
        /**
         * Written in decimal, unlike the others, and 100010 does not clash with 10 to 13 or 10000
         * to 10009.
         */
        int USER_BG_DEFAULT = 100010;
    }
}
