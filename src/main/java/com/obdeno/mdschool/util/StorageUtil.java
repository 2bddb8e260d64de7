/*
 * Builds image directories under external storage, creates them on demand, and loads bitmaps from
 * files or classpath resources. Mount state is checked on each call, while externalDir is read
 * only once, when the class loads. getPersonalBgDir, getIclubImageDir and loadBitmap return null
 * instead of throwing when storage is unmounted, a file is missing or an error occurs.
 */
package com.obdeno.mdschool.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

    
    /**
     * Evaluated once at class load, so a later change of the storage root is not seen.
     */
    public static String externalDir = Environment.getExternalStorageDirectory().getPath();
    
    
    /**
     * The relative part starts and ends with a separator, e.g. "/iclub/images/", so it can be
     * appended directly to a root path.
     */
    public static String imageDir = File.separator + "iclub/images" + File.separator;
    
    
    private static String personalBgDir = imageDir + "personal_bg" + File.separator;
    
    /**
     * Repeats the relative part, giving "/iclub/images/iclub/images/" under the root.
     */
    private static String iclubImageDir = imageDir + "iclub/images"+File.separator;
    
    
    public static String showFolder = "show";
    
    private static String fallbackDir = null;
    
    private final static String imageRoot = imageDir;
    
    private static StorageUtil instance = null;
    
    /**
     * The root is externalDir when storage is mounted, otherwise fallbackDir. The result keeps
     * imageRoot's trailing separator, and the directory is not created.
     */
    public static  String getImageDir() {
        String rootDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
            ? StorageUtil.externalDir
            : fallbackDir;
        return rootDir + imageRoot;
    }
    public static String getPersonalBgDir(){
        String imagePath = null;
        try {
            if(isSdCardMounted()){
                File sdcard = Environment.getExternalStorageDirectory();
                // File drops the trailing separator, so the returned path does not end with one.
                // The path is returned whether or not mkdirs succeeds.
                File imageFile = new File(sdcard.getAbsolutePath()+personalBgDir);
                if(!imageFile.exists()){
                    imageFile.mkdirs();
                }
                imagePath = imageFile.getPath();
            }
        } catch (Exception e) {
        }
        
        return imagePath;
    }
    
    public static String getIclubImageDir(){
      String imagePath = null;
      try {
          if(isSdCardMounted()){
              File sdcard = Environment.getExternalStorageDirectory();
              File imageFile = new File(sdcard.getAbsolutePath()+iclubImageDir);
              if(!imageFile.exists()){
                  imageFile.mkdirs();
              }
              imagePath = imageFile.getPath();
          }
      } catch (Exception e) {
      }
      
      return imagePath;
  }
    
    /**
     * fileName is resolved against this class's package unless it begins with "/"; any exception
     * gives null.
     */
    public static Bitmap loadBitmapFromResource(String fileName){
        Bitmap bitmap = null;
        try {
           bitmap = BitmapFactory.decodeStream(StorageUtil.class.getResourceAsStream(fileName));
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }
    public static Bitmap loadBitmap(File imgFile, int compressType, int compressWidth, int compressHeight){
        Bitmap bitmap = null;
        try {
            if(isSdCardMounted()){
                // Types 0 and 1 need a positive width and height. The exception thrown here is
                // caught below, so the caller only sees null.
                if(compressType != 2 && (compressWidth <= 0 || compressHeight <= 0)){
                    throw new IllegalArgumentException("缩放和裁剪图片的宽高设置不能小于0");
                }
                if(imgFile.exists()){
                    // Type 0 calls decodeCropped, 1 calls decodeScaled, and any other value calls
                    // decodeFile.
                    if(compressType == 0){
                        bitmap = ImageUtil.decodeCropped(imgFile, compressWidth, compressHeight);
                    } else if(compressType == 1){
                        bitmap = ImageUtil.decodeScaled(imgFile, compressWidth, compressHeight);
                    } else {
                        bitmap = ImageUtil.decodeFile(imgFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return bitmap;
    }
    
    /**
     * SD卡是否存在. Return true if exist.
     */
    public static boolean isSdCardMounted(){
        boolean isMounted = false;
        try {
            isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   
        } catch (Exception e) {
            isMounted = false;
           e.printStackTrace();
        }
        
        return isMounted;
    }
    /**
     * 获取存储空间字节数.
     * @return long
     */
    public static long getAvailableStorage() {
        // Measures the internal data partition, not external storage. The product is taken in
        // long, e.g. 1000 free blocks of 4096 bytes give 4,096,000.
        File dataDir = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDir.getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSize;
    }
}
