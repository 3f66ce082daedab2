/*
 * Holds the built form parameters, through the superclass, together with the list of file parts to
 * send.
 */
package com.dralenex.netlibs;

import java.util.ArrayList;
import java.util.List;

public class PostFormRequest extends HttpRequest {
    private List<PostFormBuilder.FileInput> files = new ArrayList<>();

    public PostFormRequest(ParamsBean paramsBean,List<PostFormBuilder.FileInput> files) {
        super(paramsBean);
        this.files = files;
    }
}
