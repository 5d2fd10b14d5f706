package cn.cyroro.healthbook.function.arcFace;

import java.io.File;

/**
 * 人脸识别数据库: the folder where the face screens keep the faces they register. The
 * application makes one at start, in its external cache folder.
 */
public class FaceDB {
    String mDBPath;

    public FaceDB(String path) {
        mDBPath = path;
        new File(mDBPath).mkdirs();
    }
}
