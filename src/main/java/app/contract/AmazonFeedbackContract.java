/*
 * Contract for submitting an AmazonFeedbackReq and uploading a File, alongside Lifecycle2's attach
 * and detach hooks.
 */
package app.contract;

import com.cylalia.lib_core.bean.amz.AmazonFeedbackReq;

import app.mvp.Lifecycle2;

import java.io.File;

public interface AmazonFeedbackContract extends Lifecycle2 {


    @Override
    void onAttach();

    @Override
    void onDetach();

    void add(AmazonFeedbackReq amazonFeedbackReq);


    void uploadImage(File file);
}
