/*
 * Maps supported document types to an int type and a file extension that includes the leading dot.
 */
package com.velleria.common.pojo.enums;

public enum FileType {

    /**
     * pdf文件
     */
    PDF(1, ".pdf"),
    /**
     * ppt文件
     */
    PPT(2, ".ppt"),
    /**
     * pptx文件
     */
    PPTX(3, ".pptx"),
    /**
     * doc文件
     */
    DOC(4, ".doc");


    /**
     * 文件
     */
    private final int type;
    private final String fileName;
    FileType(int type, String fileName) {
        this.type = type;
        this.fileName = fileName;
    }

    /**
     * Compares against extensions case-insensitively, so ".PPTX" gives 3, while "pptx" without the
     * dot, or any unknown or null value, gives 0.
     */
    public static int getIndex(String fileName) {
        for (FileType fileType : FileType.values()) {
            if (fileType.getFileName().equalsIgnoreCase(fileName)) {
                return fileType.getType();
            }
        }
        return 0;
    }


    public int getType() {
        return type;
    }
    public String getFileName() {
        return fileName;
    }

}
