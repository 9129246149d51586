/*
 * Once its input future completes, builds a fresh capture Pipeline from the capture pipeline
 * settings of the camera control and runs the steps of one capture. Tasks are queued on the
 * pipeline: a focus task for capture mode 0, then either a torch task or an exposure task. When
 * that list is non-empty, the chain first waits for a capture result if the pipeline's torch is
 * enabled. It then runs the pre-capture step and a follow-up step, then the capture step with the
 * requests and flash mode. Every step runs on the pipeline's executor, and a DelegateRunnable on
 * the torch runs when the capture chain finishes.
 */
package app.observers;

import app.callbacks.DelegateRunnable;
import app.futures.AsyncFunction;
import app.futures.FutureChain;
import app.futures.Futures;
import app.workarounds.AeModeOverride;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ChainedFutureApplier implements AsyncFunction {
    public final CaptureResults control;
    public final List captureRequests;
    public final int captureMode;
    public final int flashMode;
    public final int flashType;

    public ChainedFutureApplier(CaptureResults control, List captureRequests, int captureMode, int flashMode, int flashType) {
        this.control = control;
        this.captureRequests = captureRequests;
        this.captureMode = captureMode;
        this.flashMode = flashMode;
        this.flashType = flashType;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        Source source=this.control.capturePipeline;
        // One override instance is shared by the pipeline and the exposure task, so both see the
        // same quirk handling.
        AeModeOverride aeModeOverride=new AeModeOverride(source.quirks,1);
        int template=source.template;
        boolean legacyDevice=source.legacyDevice;
        Executor executor=source.executor;
        CaptureResults cameraControl=source.cameraControl;
        Pipeline pipeline=new Pipeline(template,executor,cameraControl,legacyDevice,aeModeOverride);
        ArrayList arrayList=pipeline.tasks;
        if(this.captureMode==0){
            arrayList.add(new FocusTask(cameraControl));
        }
        // Exactly one of the two flash tasks is added, so the task list is never empty below and
        // the pre-capture branch always runs.
        if(source.flashQuirk.present||source.template==3||this.flashType==1){
            arrayList.add(new TorchTask(cameraControl,this.flashMode,source.executor));
        }else{
            arrayList.add(new ExposureTask(cameraControl,this.flashMode,aeModeOverride));
        }
        ListenableFuture listenableFuture=Futures.immediateFuture(null);
        boolean empty=arrayList.isEmpty();
        PlayerSource playerSource=pipeline.torch;
        Executor pipelineExecutor=pipeline.executor;
        if(!empty){
            ListenableFuture preCapture;
            // With the torch enabled, the chain waits until a capture result listener registered
            // on the camera control completes; otherwise it starts at once.
            if(playerSource.isEnabled()){
                ResultListener resultListener=new ResultListener(0L,null);
                pipeline.cameraControl.addCaptureResultListener(resultListener);
                preCapture=resultListener.future;
            }
            else{
                preCapture=Futures.immediateFuture(null);
            }
            FutureChain chain=FutureChain.from(preCapture);
            PreCaptureStep preCaptureStep=new PreCaptureStep(pipeline,this.flashMode);
            listenableFuture=Futures.transformAsync(Futures.transformAsync(chain,preCaptureStep,pipelineExecutor),new com.google.firebase.crashlytics.internal.a(pipeline,0),pipelineExecutor);
        }
        FutureChain chain=FutureChain.from(listenableFuture);
        CaptureStep captureStep=new CaptureStep(pipeline,this.captureRequests,this.flashMode);
        FutureChain result=Futures.transformAsync(chain,captureStep,pipelineExecutor);
        // The listener is attached to the final future, so it runs after the capture step whether
        // the chain succeeds or fails.
        result.addListener(new DelegateRunnable(playerSource,3),pipelineExecutor);
        return Futures.nonCancellationPropagating(result);
    }
}
