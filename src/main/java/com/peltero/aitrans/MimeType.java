/*
 * Maps Office and PDF file suffixes to MIME type strings and to icon resources from R.mipmap.
 * verifyMimeType and getMimeType compare suffixes ignoring case, but getFileDrawRes matches them
 * with a case-sensitive switch, so a suffix accepted as a type can still get the Word icon.
 */
package com.peltero.aitrans;

import com.peltero.library.util.StringUtil;

public class MimeType {

    private static final String SUFFIX_DOC = "doc";
    private static final String SUFFIX_DOCX = "docx";
    private static final String SUFFIX_PDF = "pdf";
    private static final String SUFFIX_XLS = "xls";
    /**
     * Stored in upper case: the ignore-case checks still match "xlsx", and getFileDrawRes lists
     * the lower-case literal as an extra case so both spellings get the Excel icon.
     */
    private static final String SUFFIX_XLSX = "XLSX";
    private static final String SUFFIX_PPT = "ppt";
    private static final String SUFFIX_PPTX = "pptx";

    private static final String DOC = "application/msword";
    private static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    private static final String PDF = "application/pdf";
    private static final String XLS = "application/vnd.ms-excel";
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    private static final String PPT = "application/vnd.ms-powerpoint";
    private static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";

    public static final String[] mimeTypes = new String[]{DOC,
            DOCX,
            PDF,
            PPT,
            PPTX,
            XLS,
            XLSX};

    /**
     * True for exactly the seven suffixes getMimeType maps, in any letter case; null gives false
     * because equalsIgnoreCase returns false for null.
     */
    public static boolean verifyMimeType(String fileSuffix) {
        return SUFFIX_DOC.equalsIgnoreCase(fileSuffix) ||
                SUFFIX_DOCX.equalsIgnoreCase(fileSuffix) ||
                SUFFIX_PDF.equalsIgnoreCase(fileSuffix) ||
                SUFFIX_XLS.equalsIgnoreCase(fileSuffix) ||
                SUFFIX_XLSX.equalsIgnoreCase(fileSuffix) ||
                SUFFIX_PPT.equalsIgnoreCase(fileSuffix) ||
                SUFFIX_PPTX.equalsIgnoreCase(fileSuffix);
    }

    /**
     * Only the text after the last dot counts: "a.b.xlsx" gives "xlsx" and the Excel icon, while
     * "notes." gives an empty suffix, which matches no case and keeps the Word icon.
     */
    public static int getFileDrawResByFileName(String filename) {
        if (StringUtil.isEmpty(filename) || !filename.contains(".")) {
            return R.mipmap.ic_word;
        }
        int n = filename.lastIndexOf(".");
        String suffix = filename.substring(n + 1);
        return getFileDrawRes(suffix);
    }

    public static int getFileDrawRes(String fileSuffix) {
        int res = R.mipmap.ic_word;
        // A String switch throws NullPointerException on a null suffix and is case-sensitive, so
        // "PDF" matches nothing and keeps the Word default.
        switch (fileSuffix) {
            case SUFFIX_DOC:
            case SUFFIX_DOCX:
                break;
            case SUFFIX_PDF:
                res = R.mipmap.ic_ptf;
                break;
            case SUFFIX_XLS:
            case SUFFIX_XLSX:
            case "xlsx":
                res = R.mipmap.ic_excel;
                break;
            case SUFFIX_PPT:
            case SUFFIX_PPTX:
                res = R.mipmap.ic_ppt;
                break;
        }
        return res;
    }

    /**
     * Returns null for a null or unknown suffix, so callers must check the result.
     */
    public static String getMimeType(String fileSuffix) {
        if (SUFFIX_DOC.equalsIgnoreCase(fileSuffix)) {
            return DOC;
        } else if (SUFFIX_DOCX.equalsIgnoreCase(fileSuffix)) {
            return DOCX;
        } else if (SUFFIX_PDF.equalsIgnoreCase(fileSuffix)) {
            return PDF;
        } else if (SUFFIX_XLS.equalsIgnoreCase(fileSuffix)) {
            return XLS;
        } else if (SUFFIX_XLSX.equalsIgnoreCase(fileSuffix)) {
            return XLSX;
        } else if (SUFFIX_PPT.equalsIgnoreCase(fileSuffix)) {
            return PPT;
        } else if (SUFFIX_PPTX.equalsIgnoreCase(fileSuffix)) {
            return PPTX;
        }
        return null;
    }


}
