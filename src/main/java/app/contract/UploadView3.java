/*
 * Adds a request-taking add call and a File-based uploadImage to the onAttach and onDetach pair
 * from Lifecycle2.
 */
package app.contract;

import com.cylalia.lib_core.bean.amz.AmazonFastExchangeReq;

import app.mvp.Lifecycle2;

import java.io.File;

public interface UploadView3 extends Lifecycle2 {

    void add(AmazonFastExchangeReq fastExchangeReq);

    void uploadImage(File file);

    @Override
    void onAttach();

    @Override
    void onDetach();

}
