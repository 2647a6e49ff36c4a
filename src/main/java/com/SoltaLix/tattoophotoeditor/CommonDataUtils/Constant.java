package com.SoltaLix.tattoophotoeditor.CommonDataUtils;

public class Constant {
    /**
     * Request code 1 is taken by the dashboard's camera permission request.
     */
    public static final int READ_WRITE_PERMISSION_MYWORKS = 2;
    public static final int REQ_CODE_MY_GALLERY = 3;
    /**
     * The works folder under the public Pictures directory: BeautifyActivity saves into it and
     * MyGallaryActivity lists it.
     */
    public static final String WORKS_FOLDER = "Tattoo Photo Editor";
}
