/*
 * Runs one WebRTC call on top of org.webrtc and reports signalling events through a
 * TalkApi.TalkCallback. The caller of startOrig or startTerm supplies a Handler, and most of the
 * work is posted to it: building the factory, the peer connection and the local stream, then
 * creating, rewriting and setting the offer or answer. The caller side creates the offer and later
 * receives the answer through handleAnswer. The answering side needs setOffer before startTerm,
 * applies that offer and then creates an answer. Local SDP is passed to the callback either as
 * soon as it is set, or, when ICE_BEFORE_OFFER_ANSWER is on, when ICE gathering completes or the
 * mSendSdp timer fires, whichever runs first while mIceWait is still true. Remote candidates are
 * held in mQueuedRemoteCandidates until drainRemoteCandidates runs after the descriptions are set.
 */
package com.gardavik.talk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.gardavik.api.TalkApi;
import com.gardavik.view.VideoStreamsView;

import java.util.EnumSet;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.AudioSource;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.videoengine.VideoCaptureAndroid;

public class TalkUtil {
    private static final String TAG = "TalkUtil";
    /**
     * Static, so initializeAndroidGlobals runs at most once per process across every TalkUtil
     * instance. It is set only after that call succeeds.
     */
    private static boolean mFactoryStaticInitialized = false;
    // wait time for Ice before send SDP, 5 seconds.
    static int ICE_WAIT_TIME = 5000;

    /**
     * Holds only "front" or "back". useAnotherCamera toggles it, and it decides both the capturer
     * name and whether the local preview is mirrored.
     */
    String mCameraFacing = "front";  // "back"
    
    VideoStreamsView mView;
    /**
     * Stays null until startOrig or startTerm stores it. Almost every step of the call, including
     * the SDP and ICE observer callbacks, is posted to this handler.
     */
    Handler mHandler = null;
    PeerConnectionFactory mFactory;
    PeerConnection mConn;

    // for camera
    VideoSource mVideoSource;
    boolean mVideoSourceStopped = false; // flag for pause/resume
    
    private MediaConstraints mAudioConstraints;
    private MediaConstraints mVideoConstraints;
    private MediaConstraints mConnConstraints;
    private AudioSource mAudioSource;

    MediaConstraints mSdpConstraints;

    /**
     * Serves as the lock for the remote candidate queue and becomes true once that queue has been
     * drained.
     */
    private Boolean mReadyForMessages = false;
    /**
     * Holds remote candidates that arrive before the descriptions are set. It is set to null when
     * drained, and handleCandidate takes that null as the sign to add candidates to the connection
     * directly.
     */
    private LinkedList<IceCandidate> mQueuedRemoteCandidates = new LinkedList<IceCandidate>();
    /**
     * Only startOrig allocates it. On the answering side it stays null, so local candidates are
     * sent straight to the callback.
     */
    LinkedList<IceCandidate> mQueuedLocalCandidates = null; // orig call: local candidates held until the answer arrives
    
    // for term call, the remote offer set before the call starts.
    String mOffer;   

    private final PCObserver mConnObserver = new PCObserver();
    final SDPObserver mSdpObserver = new SDPObserver();
    
    // callback for library user, to convey notification to user interface
    TalkApi.TalkCallback mCallback;  
    
    private TalkApi.VideoQuality mQuality = TalkApi.VideoQuality.NORMAL;
    TalkApi.TalkModel mModel = TalkApi.TalkModel.MODEL_ORIG;
    TalkApi.TalkMode mMode = TalkApi.TalkMode.MODE_VOICE;

    /**
     * Cleared by whichever of mSendSdp or the gathering-complete handler runs first. This keeps
     * the local SDP from being sent twice.
     */
    boolean mIceWait = false;   // under ICE_BEFORE_OFFER_ANSWER, we need to wait for the timer to send sdp
    
    /**
     * Overwritten by the iceFirst argument of startOrig or startTerm. When it is false, the SDP is
     * sent as soon as the local description is set, and candidates go out one by one.
     */
    boolean ICE_BEFORE_OFFER_ANSWER = true;

    /**
     * Only records the role and mode. No WebRTC object exists until startOrig or startTerm runs
     * startCall.
     */
    public TalkUtil(TalkApi.TalkModel model, TalkApi.TalkMode mode) {
        mModel = model;
        mMode = mode;
    }

    // Creates a new PeerConnection instance
    private boolean createConn() {
        // Needs mFactory and all constraints from startCall. Returns false only when no camera
        // opens in video mode, after calling mCallback.onError. In that case mConn has already
        // been created but carries no stream.
        Log.v(TAG, "createConn()");

        mConn = mFactory.createPeerConnection(getIceServers(), mConnConstraints, mConnObserver);

        Log.d(TAG, "PeerConnection created");

        if (TalkApi.mEnableLogging) {
            Logging.enableTracing("logcat:", EnumSet.of(Logging.TraceLevel.TRACE_ALL),
                Logging.Severity.LS_SENSITIVE);
        }

        MediaStream stream = mFactory.createLocalMediaStream("ARDAMS");
        Log.d(TAG, "MediaStream created");
        
        // Video constraints are built only in MODE_VIDEO, so voice calls skip the camera entirely.
        if (mMode == TalkApi.TalkMode.MODE_VIDEO && mVideoConstraints != null) {
            Log.d(TAG, "try to use camera: " + mCameraFacing);
            
            // If the current facing fails, the facing is flipped and tried once more. On success
            // mCameraFacing keeps the flipped value, so currentCamera reports the camera actually
            // in use.
            VideoCapturer capturer = getVideoCapturer(mCameraFacing);
            if (capturer == null) {
                Log.e(TAG, "cannot open camera: " + mCameraFacing);
                useAnotherCamera();
                
                // reopen again.
                Log.d(TAG, "try to use camera: " + mCameraFacing);
                capturer = getVideoCapturer(mCameraFacing);
            }
            if (capturer == null) {
                Log.e(TAG, "cannot open camera, exit");
                mCallback.onError();
                return false;
            }

            mVideoSource = mFactory.createVideoSource(capturer,
                    mVideoConstraints);
            // Kept in the videoTrack field. The local renderer is attached only when
            // TalkApi.mEnableLocalCameraPreview is set.
            videoTrack = mFactory.createVideoTrack("ARDAMSv0", mVideoSource);
            if (TalkApi.mEnableLocalCameraPreview) {
                videoTrack.addRenderer(new VideoRenderer(new VideoCallbacks(mView, VideoStreamsView.a_2.LOCAL) ));
            }
            stream.addTrack(videoTrack);
        }
        
        // mAudioConstraints is not null, always.
        if (mAudioConstraints != null) {
            mAudioSource = mFactory.createAudioSource(mAudioConstraints);
            stream.addTrack(mFactory.createAudioTrack("ARDAMSa0", mAudioSource));
        }
        
        // The stream is added with empty constraints. Audio and video settings were already
        // applied when the sources were created.
        mConn.addStream(stream, new MediaConstraints());
        Log.d(TAG, "MediaStream added");
        return true;
    }

    /**
     * Each true flag adds a mandatory "goog..." entry with the value "true". A false flag adds no
     * entry at all rather than a "false" value, so all four false gives empty constraints.
     */
    private MediaConstraints getAudioConstraints(boolean echoCancellation,
            boolean noiseSuppression, boolean autoGainControl, boolean highpassFilter) {
        MediaConstraints constraints = new MediaConstraints();
        
        if (echoCancellation) {
            constraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        }
        if (noiseSuppression) {
            constraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        }
        if (autoGainControl) {
            constraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
        }
        if (highpassFilter) {
            constraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        }
        return constraints;
    }

    // --------------- helper functions for stream, sdp, ice, bandwidth --------------
    
    // Get iceServers
    private LinkedList<PeerConnection.IceServer> getIceServers() {
        // Always returns two entries, STUN first and TURN second. Both use the same user and
        // password taken from the static TalkApi fields.
        LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<PeerConnection.IceServer>();
        PeerConnection.IceServer stun = new PeerConnection.IceServer(TalkApi.mStunServer, TalkApi.mIceUser, TalkApi.mIcePass);
        PeerConnection.IceServer turn = new PeerConnection.IceServer(TalkApi.mTurnServer, TalkApi.mIceUser, TalkApi.mIcePass);
        iceServers.add(stun);
        iceServers.add(turn);
        return iceServers;
    }

    /**
     * Tries eight capturer names, looping over orientation first and camera id second. For
     * example, "Camera 0, Facing front, Orientation 0" is tried first and "Camera 1, Facing front,
     * Orientation 0" second, and the first name that VideoCapturer.create accepts wins. The mirror
     * flag follows mCameraFacing, not the lensFacing argument; createConn always passes the same
     * value for both.
     */
    private VideoCapturer getVideoCapturer(String lensFacing) {      
        int[] cameraOrientations = { 0, 90, 180, 270 };
        int[] cameraIds = { 0, 1 };
        for (int orientation : cameraOrientations) {
            for (int id : cameraIds) {
                // lensFacing: front, back, orientation
                String name = "Camera " + id + ", Facing " + lensFacing + ", Orientation " + orientation;
                VideoCapturer capturer = VideoCapturer.create(name);
                if (capturer != null) {
                    Log.d(TAG, "Using camera: " + name);
                    mView.setMirrorLocal(mCameraFacing.equals("front"));
                    return capturer;
                }
            }  
        }

        Log.e(TAG, "Failed to open capturer");
        return null;
    }

    /**
     * Every entry is optional, so width and frame rate act only as hints. LOW gives 100 to 200
     * width at 10 fps, NORMAL gives 300 to 400 at 20 fps, and any other value, HIGH included,
     * gives 600 to 750 at 30 fps.
     */
    private MediaConstraints getVideoConstraints(TalkApi.VideoQuality quality) {
        MediaConstraints constraints = new MediaConstraints();
        if (quality == TalkApi.VideoQuality.LOW) {
            constraints.optional.add(new MediaConstraints.KeyValuePair("minWidth", "100"));
            constraints.optional.add(new MediaConstraints.KeyValuePair("maxWidth", "200"));
            constraints.optional.add(new MediaConstraints.KeyValuePair("maxFrameRate", "10"));
        }
        else if (quality == TalkApi.VideoQuality.NORMAL) {
            constraints.optional.add(new MediaConstraints.KeyValuePair("minWidth", "300"));
            constraints.optional.add(new MediaConstraints.KeyValuePair("maxWidth", "400"));
            constraints.optional.add(new MediaConstraints.KeyValuePair("maxFrameRate", "20"));
        }
        else {
            constraints.optional.add(new MediaConstraints.KeyValuePair("minWidth", "600"));
            constraints.optional.add(new MediaConstraints.KeyValuePair("maxWidth", "750"));
            constraints.optional.add(new MediaConstraints.KeyValuePair("maxFrameRate", "30"));
        }
        return constraints;
    }

    /**
     * Inserts a "b=AS:<kbps>" line right after every line starting with "a=mid:video". For
     * example, with 256 the line "a=mid:video" is followed by "b=AS:256". With no such line, the
     * SDP comes back unchanged apart from ending in CRLF.
     */
    private String limitVideoBandwidth(String sdpDescription, int bandwidthKbps) {
        String[] lines = sdpDescription.split("\r\n");
        StringBuilder newSdpDescription = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            newSdpDescription.append(lines[i]).append("\r\n");
            if (lines[i].startsWith("a=mid:video")) {
                String bandwidthSet = "b=AS:" + bandwidthKbps;
                newSdpDescription.append(bandwidthSet).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }
    
    // applied to both local and remote sdp
    final String modifySDP(String sdpDescription) {
        // Normalizing comes first because the later steps split only on "\r\n". A description
        // using bare "\n" is rewritten to CRLF here. Voice-only calls skip the video bandwidth
        // line.
        String sdp = normalizeSDP(sdpDescription);
        sdp       = preferAudioCodec(sdp);
        
        if ( !isVoiceOnly()) {
            sdp = setVideoBandwidth(sdp);
        }
        return sdp;
    }

    /**
     * Falls back to splitting on "\n" when the CRLF split yields one line or fewer. The output
     * always joins lines with CRLF and ends with a trailing CRLF, so an empty input gives "\r\n".
     */
    private String normalizeSDP(String sdpDescription) {
        String[] lines = sdpDescription.split("\r\n");
        if (lines.length <= 1) {
            lines = sdpDescription.split("\n");
        }
        
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            // drop the opus fmtp line
            if (line.startsWith("a=fmtp:111")) {
                Log.d(TAG, "ignore am=fmtp:111 line");
            }
            else {
                newSdpDescription.append(line).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }
    
    /**
     * The preferred codec comes from the static TalkApi.mAudioCodec and is used as raw regex text.
     */
    private String preferAudioCodec(String sdpDescription) {
        return preferAudioCodec(sdpDescription, TalkApi.mAudioCodec);
    }

    /**
     * Moves the payload number of the first matching rtpmap line to the front of the payload list
     * on the m=audio line. For example, with codec "opus/48000/2" and "a=rtpmap:111 opus/48000/2",
     * the line "m=audio 9 RTP/SAVPF 103 111 0" becomes "m=audio 9 RTP/SAVPF 111 103 0". If either
     * line is missing, the input is returned untouched.
     */
    private String preferAudioCodec(String sdpDescription, String codec) {
        String[] lines = sdpDescription.split("\r\n");
        int mLineIndex = -1;
        String codecRtpMap = null;
        // a=rtpmap:111 OPUS/48000/2
        String regex = "^a=rtpmap:(\\d+) " + codec + "[\r]?$"; 

        // The scan stops as soon as both the m=audio line and a matching rtpmap have been seen.
        // The rtpmap match is taken from anywhere in the SDP, not only the audio section.
        Pattern codecPattern = Pattern.compile(regex);
        for (int i = 0; (i < lines.length)
                && (mLineIndex == -1 || codecRtpMap == null); i++) {
            if (lines[i].startsWith("m=audio ")) {
                mLineIndex = i;
                continue;
            }
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
            }
        }
        if (mLineIndex == -1) {
            Log.d(TAG, "No m=audio line, so can't prefer " + codec);
            return sdpDescription;
        }
        if (codecRtpMap == null) {
            Log.d(TAG, "No " + codec + " line, so can't prefer it");
            return sdpDescription;
        }
        
        // The first three tokens are the media, port and protocol, and they are copied unchanged.
        // Every remaining token equal to the chosen payload is skipped, so the payload appears
        // only once, at the front.
        String[] origLineParts = lines[mLineIndex].split(" ");
        // The format of ML should be: m=<media> <port> <proto> <fmt>

        StringBuilder newMLine = new StringBuilder();
        int index = 0;
        newMLine.append(origLineParts[index++]).append(" ");
        newMLine.append(origLineParts[index++]).append(" ");
        newMLine.append(origLineParts[index++]).append(" ");
        newMLine.append(codecRtpMap);
        for (; index < origLineParts.length; index++) {
            if (!origLineParts[index].equals(codecRtpMap)) {
                newMLine.append(" ").append(origLineParts[index]);
            }
        }
        lines[mLineIndex] = newMLine.toString();
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            newSdpDescription.append(line).append("\r\n");
        }
        return newSdpDescription.toString();
    }
    
    /**
     * Disposes the connection before the sources that fed its tracks. Each reference is nulled, so
     * a second call does nothing. The factory is left to disconnect.
     */
    final void removeConn() {
        Log.d(TAG, "remove peerconnection");
        if (mConn != null) {
            mConn.dispose();
            mConn = null;
        }
        if (mVideoSource != null) {
            mVideoSource.dispose();
            mVideoSource = null;
        }
        if (mAudioSource != null) {
            mAudioSource.dispose();
            mAudioSource = null;
        }
    }
    
    /**
     * Maps quality to kbps: HIGH gives 512, NORMAL gives 256, and anything else gives 200.
     */
    private String setVideoBandwidth(String sdp) {
        if (mQuality == TalkApi.VideoQuality.HIGH )
            sdp = limitVideoBandwidth(sdp, 512);
        else if (mQuality == TalkApi.VideoQuality.NORMAL) 
            sdp = limitVideoBandwidth(sdp, 256);
        else 
            sdp = limitVideoBandwidth(sdp, 200);
        
        return sdp;
        
    }

    /**
     * Runs on the handler thread. Either startOrig posts it after 100 ms, or startTerm's runnable
     * calls it. mCallback and mQuality must already be stored. If global initialization fails, it
     * reports onError and returns before any factory exists.
     */
    final void startCall(Context context) {
        Log.d(TAG, "start call");
        if (mFactoryStaticInitialized == false) {
            if (!PeerConnectionFactory.initializeAndroidGlobals(
                        context, true, true)) {
                Log.e(TAG, "Failed to initializeAndroidGlobals");
                mCallback.onError();
                return;
            }
            mFactoryStaticInitialized = true;
        }
        
        // constraints for create sdp
        mSdpConstraints = new MediaConstraints();
        {
            // Audio reception is always requested. Video reception and voice activity detection
            // are added only in video mode and when TalkApi.mEnableVAD is set.
            mSdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
            if (mMode == TalkApi.TalkMode.MODE_VIDEO) {
                mSdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
            }
            if (TalkApi.mEnableVAD) {
                mSdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("VoiceActivityDetection", "true"));
            }
        }
        
        // Mandatory DTLS-SRTP key agreement for the peer connection.
        mConnConstraints = new MediaConstraints();
        {
            mConnConstraints.mandatory.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        }

        // audio, video, 
        if (mMode == TalkApi.TalkMode.MODE_VIDEO) {
            mVideoConstraints = getVideoConstraints(mQuality);
        }
        mAudioConstraints = getAudioConstraints(TalkApi.mEnableEC, TalkApi.mEnableNS, TalkApi.mEnableAGC, TalkApi.mEnableHP);

        // The factory must exist before createConn. disconnect later disposes it on the handler
        // thread.
        mFactory = new PeerConnectionFactory();
        Log.d(TAG, "PeerConnectionFactory created");
        
        if (createConn()) {
            // Only the caller side creates an offer here. The answering side waits for startTerm
            // to set the remote offer, and onSetSuccess then creates the answer.
            if (mModel == TalkApi.TalkModel.MODEL_ORIG) {
                // orig call creates the offer
                mConn.createOffer(mSdpObserver, mSdpConstraints);
                Log.d(TAG, "startCall(): offer created");
            }
            
            // Arms the fallback that sends the local SDP if ICE gathering has not completed within
            // ICE_WAIT_TIME. On the answering side this runs too, and onSetSuccess arms a second
            // timer after the answer is requested.
            mHandler.postDelayed(mSendSdp, ICE_WAIT_TIME);
            mCallback.onConnectionCreated();
            
            // Stats are logged every 5000 ms. The runnable stops re-posting itself once removeConn
            // has set mConn to null.
            if (TalkApi.mEnableReports) {
            // periodically to report
            mHandler.postDelayed(new Runnable() {
                // construct stats
                public void run() {
                    if (mConn != null) {
                    mConn.getStats(new StatsReporter(), null);
                    mHandler.postDelayed(this, 5000);
                }
                }}, 
                5000);
            }
        }
    }
    
    /**
     * Any value other than "front" becomes "front", and only "front" becomes "back".
     */
    final void useAnotherCamera() {
        if (mCameraFacing.equals("front")) {
            mCameraFacing = "back";
        }
        else {
            mCameraFacing = "front";
        }
    }
    
    /**
     * Returns "front" or "back". After a failed first open in createConn or a switchCamera call,
     * this is the flipped value.
     */
    public String currentCamera() {
        return mCameraFacing;
        
    }
    
    /**
     * The teardown is posted, so it runs on the handler thread after work already queued there.
     * mView is cleared at once on the calling thread, before that teardown runs.
     */
    public void disconnect() {
        Log.d(TAG, "disconnect()");
        if (mHandler != null) {
            // Clearing mIceWait first stops a pending mSendSdp or gathering-complete handler from
            // sending SDP after the connection is gone.
            mHandler.post(new Runnable() {
                public void run() {
                    mIceWait = false;
                    removeConn();
                    if (mFactory != null) {
                        mFactory.dispose();
                        mFactory = null;
                    }
                }
            });
        }
        
        mView = null;
    }

    /**
     * Needs mConn to exist. Returns null until a local description has been set.
     */
    public String getLocalDescription() {
        SessionDescription description = mConn.getLocalDescription();
        return description != null ? description.description : null;
    }

    /**
     * Accepted only on the caller side. The held local candidates are flushed through a posted
     * runnable, but the remote description is set directly on the calling thread with the same SDP
     * rewriting as local descriptions.
     */
    public void handleAnswer(String sdp) {
        if (mModel != TalkApi.TalkModel.MODEL_ORIG) {
            Log.e(TAG, "invalid answer for term call");
            return;
        }
        
        mHandler.post(new Runnable() {
            public void run() {
                // send out local ice
                if (mQueuedLocalCandidates != null) {
                    // The queue fills only when ICE_BEFORE_OFFER_ANSWER is false. Setting it to
                    // null afterwards makes onIceCandidate send later candidates straight to the
                    // callback.
                    for (IceCandidate candidate : mQueuedLocalCandidates) {
                        mCallback.onIceCandidate(candidate.sdpMLineIndex, candidate.sdpMid, candidate.sdp);
                    }
                    mQueuedLocalCandidates.clear();
                    mQueuedLocalCandidates = null;
                }
            }
        });
        
        Log.d(TAG, "remote party answered with sdp: " + sdp);
        SessionDescription remoteSdp = new SessionDescription(SessionDescription.Type
                                                                              .fromCanonicalForm("answer"), modifySDP(sdp));
        mConn.setRemoteDescription(mSdpObserver, remoteSdp);
    }
    
    public void handleCandidate( int sdpMLineIndex, String sdpMid, String ice) {
        Log.d(TAG, "got remote ICE candidate: " + sdpMLineIndex + "," + sdpMid + "," + ice);
        // The IceCandidate constructor takes the mid first and the line index second, which is the
        // reverse of this method's parameter order.
        IceCandidate candidate = new IceCandidate(sdpMid, sdpMLineIndex, ice);
        
        // queue until the remote description is set
        synchronized (mReadyForMessages) {
            // The queue stays non-null until drainRemoteCandidates has run. Until then every
            // candidate waits, and afterwards each one goes straight to mConn.
            if (mQueuedRemoteCandidates != null) {
                mQueuedRemoteCandidates.add(candidate);
            } else {
                mConn.addIceCandidate(candidate);
            }
        }
    }

    /**
     * True only for MODE_VOICE. Any other mode is treated as video when SDP bandwidth is set and
     * when the view is updated.
     */
    public boolean isVoiceOnly() {
        return (mMode == TalkApi.TalkMode.MODE_VOICE);
    }

    /**
     * Logs one line per report, in the form "reports[0];name=value;name=value".
     */
    class StatsReporter implements StatsObserver {
        @Override
        public void onComplete(StatsReport[] reports) {
            for (int i = 0; i < reports.length; i++) {
                String tmp = "reports[" + i + "]";
                for (int j = 0; j < reports[i].values.length; j++) {
                    tmp = tmp + ";" + reports[i].values[j].name + "=" + reports[i].values[j].value ;
                }
                Log.d(TAG, tmp);
            }
        }
    }

    /**
     * Stops the camera source only. Audio keeps flowing, and the flag lets resume know there is
     * something to restart.
     */
    public void pause() {
        if (mVideoSource != null) {
            mVideoSource.stop();
            mVideoSourceStopped = true;
        }
    }

    /**
     * Restarts only a source that pause or switchCamera has stopped. In voice mode mVideoSource is
     * null, so both calls do nothing.
     */
    public void resume() {
        if (mVideoSource != null && mVideoSourceStopped) {
            mVideoSource.restart();
        }
    }

    /**
     * Must be called before startTerm, because startTerm's posted runnable reads mOffer and passes
     * it through modifySDP.
     */
    public void setOffer(String offer) {
        mOffer = offer;
    }
    /**
     * Stores the collaborators and settings for the caller side. startCall is posted to the
     * handler 100 ms later, so its work always runs on that handler's thread.
     */
    public void startOrig(Handler handler, VideoStreamsView view, final Context context, TalkApi.TalkCallback callback, TalkApi.VideoQuality quality, boolean iceFirst) { 
        mHandler = handler;
        mCallback = callback;
        mView = view;
        mQuality = quality;
        ICE_BEFORE_OFFER_ANSWER = iceFirst;
        mIceWait = true; // enable by default
        // Allocating the queue makes onIceCandidate hold local candidates until handleAnswer
        // flushes them. Only the caller side does this.
        mQueuedLocalCandidates = new LinkedList<IceCandidate> ();
        mHandler.postDelayed( new Runnable() {
            public void run() {
                startCall(context); }
            },
            100);
    }

    /**
     * Timer body for the ICE_BEFORE_OFFER_ANSWER mode. It sends whatever local description is set
     * when it fires. If none is set yet, nothing is sent, yet mIceWait is still cleared, so the
     * gathering-complete path will not send either.
     */
    Runnable mSendSdp = new Runnable() {
        public void run() {
            if (ICE_BEFORE_OFFER_ANSWER && mIceWait) {
                Log.d(TAG, "send offer or answer when timeout");
                if (mConn.getLocalDescription() != null ) {
                    if (mModel == TalkApi.TalkModel.MODEL_ORIG) {
                        mCallback.onOfferCreated(mConn.getLocalDescription().description, mMode);
                    }
                    else {
                        mCallback.onAnswerCreated(mConn.getLocalDescription().description, mMode);
                    }
                }
            }
            mIceWait = false;
        }
    };

    /**
     * Answering-side start. Unlike startOrig, startCall is posted without delay and the local
     * candidate queue is not allocated.
     */
    public void startTerm(Handler handler, VideoStreamsView view, final Context context,  TalkApi.TalkCallback callback,  TalkApi.VideoQuality quality, boolean iceFirst) { 
        mHandler = handler;
        mCallback = callback;
        mView = view;
        mQuality = quality;
        mIceWait = true; // enable by default
        ICE_BEFORE_OFFER_ANSWER = iceFirst;
        mHandler.post( new Runnable() {
            public void run() {
                
                startCall(context);
                
                // startCall leaves mConn null if global initialization failed, and this return
                // avoids applying the offer in that case.
                if (mConn == null) {
                    return;
                }
                // The remote offer gets the same codec, fmtp and bandwidth rewriting as local SDP.
                // Setting it triggers onSetSuccess, which creates the answer.
                SessionDescription remoteSdp = new SessionDescription(
                        SessionDescription.Type.fromCanonicalForm("offer"),
                        modifySDP(mOffer));
                mConn.setRemoteDescription(mSdpObserver, remoteSdp);
            }
        });
    }

    /**
     * Recorded by updateVideoView.
     */
    boolean connected = false;
    /**
     * Posted to the handler. The same video source is stopped and restarted, then the facing flag
     * and the local mirror setting are flipped. Voice calls do nothing because mVideoSource is
     * null.
     */
    public void switchCamera() {
        mHandler.post(new Runnable() {
            public void run() {
                if (mVideoSource != null) {
                    // Set on VideoCaptureAndroid before the source is stopped and restarted.
                    VideoCaptureAndroid.myHack = 1;
                    if (mVideoSource != null) {
                        mVideoSource.stop();
                        mVideoSourceStopped = true;
                    }
                    
                    if (mVideoSource != null && mVideoSourceStopped) {
                        mVideoSource.restart();
                        useAnotherCamera();
                        mView.setMirrorLocal(mCameraFacing.equals("front"));
                    }
                }
            }
        });

    }
    
    /**
     * The local camera track from createConn. It stays null in voice mode.
     */
    VideoTrack videoTrack = null;
    
    /**
     * Ignored in voice mode. It records the state, and a true value switches the view with
     * setTalking.
     */
    public void updateVideoView(boolean connected) {
        if (!isVoiceOnly()) {
            this.connected = connected;
            if (connected) {
                // terminated the local preview
                mView.setTalking();
            }
        }
    }

    /**
     * Receives both create and set results for the single local description and the remote one.
     * mLocalSdp holds the one local SDP created, and a later creation is ignored.
     */
    class SDPObserver implements SdpObserver {
        // local sdp, we at most create one sdp.
        private SessionDescription mLocalSdp = null;
        
        /**
         * Sends only when ICE_BEFORE_OFFER_ANSWER is false. Otherwise the timer or
         * gathering-complete path sends the SDP. It reads mLocalSdp, so onCreateSuccess must have
         * run first.
         */
        final void sendLocalDescription() {
            if (!ICE_BEFORE_OFFER_ANSWER) {
                Log.d(TAG, "send local sdp to remote peer: " + mLocalSdp.type.canonicalForm());
                if (mLocalSdp.type == SessionDescription.Type.OFFER ) {
                    mCallback.onOfferCreated(mLocalSdp.description, mMode);
                }
                else if (mLocalSdp.type == SessionDescription.Type.ANSWER ) {
                    mCallback.onAnswerCreated(mLocalSdp.description, mMode);
                }
                else {
                    Log.e(TAG, "unknown sdp type");
                    return;
                }
            }
        }
        
        /**
         * Adds the remote ICE candidates queued before the remote description was set.
         */
        final void drainRemoteCandidates() {
            // Synchronizes on the same lock as handleCandidate, so a candidate cannot slip in
            // between the drain and the queue being set to null.
            synchronized (mReadyForMessages) {
                for (IceCandidate candidate : mQueuedRemoteCandidates) {
                    mConn.addIceCandidate(candidate);
                }
                mQueuedRemoteCandidates = null;
                mReadyForMessages = true;
            }
            
        }
        
        /**
         * Private, so the only instance is mSdpObserver.
         */
        private SDPObserver() {
        }

        /**
         * A failed offer or answer creation is reported to the user as a generic error.
         */
        @Override
        public void onCreateFailure(final String error) {
            Log.e(TAG, "SDPObserver.onCreateFailure():" + error);
            mCallback.onError();
        }

        /**
         * The SDP is rewritten with modifySDP before it is stored and set. Both the local
         * description and the SDP later sent to the callback therefore carry the codec order and
         * bandwidth changes.
         */
        @Override
        public void onCreateSuccess(final SessionDescription origSdp) {
            // A second creation is only logged. The first local SDP stays the one in use.
            if (mLocalSdp != null) {
                Log.e(TAG, "multiple SDP created");
                return;
            }
            Log.d(TAG, "sdp created, set as local: " + origSdp.type);
            
            final SessionDescription sdp = new SessionDescription(
                origSdp.type, modifySDP(origSdp.description));
            // Stored before the set is posted, so sendLocalDescription can read it when
            // onSetSuccess runs.
            mLocalSdp = sdp;
            // set the local description on the handler thread
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mConn!= null) {
                        mConn.setLocalDescription(mSdpObserver, sdp);
                    }
                    else {
                        Log.e(TAG, "mConn is null");
                    }
                    }});
            
        }

        /**
         * Covers a failed setLocalDescription or setRemoteDescription.
         */
        @Override
        public void onSetFailure(final String error) {
            Log.e(TAG,"SDPObserver.onSetFailure(): " + error);
            mCallback.onError();
        }

        // called after both local and remote descriptions are set
        @Override
        public void onSetSuccess() {
            
            // Decides what a successful set means from the role and which description now exists.
            // On the caller side, a remote description means the answer was applied and candidates
            // can be drained; otherwise the offer was just set and may be sent.
            mHandler.post(new Runnable() {
                public void run() {
                    if (mConn== null) {
                        Log.e(TAG, "mConn is null");
                        return;
                    }
                    
                    // On the caller side, remote candidates stay queued until the answer has been
                    // applied.
                    if (mModel == TalkApi.TalkModel.MODEL_ORIG) {
                        // 1. after setRemoteDescription.  2.  orig call:after sending offer
                        if (mConn.getRemoteDescription() != null) {
                            // orig
                            drainRemoteCandidates();
                        }
                        else {
                            // Does nothing when ICE_BEFORE_OFFER_ANSWER is true. In that case the
                            // offer goes out when gathering completes or mSendSdp fires.
                            sendLocalDescription();
                        }
                    }
                    else {
                        // make answer if local description is not available. Limitation: only one answer is allowed.
                        if (mConn.getLocalDescription() == null) {
                            // create answer, after setRemoteDescription on offer
                            mConn.createAnswer(SDPObserver.this, mSdpConstraints);
                            // A second send timer on the answering side. It starts when the answer
                            // is requested, in addition to the one startCall armed.
                            mHandler.postDelayed(mSendSdp, ICE_WAIT_TIME);
                        }
                        else {
                            // local answer set, send answer here.
                            sendLocalDescription();
                            // On the answering side, remote candidates wait until both the offer
                            // and the local answer are set.
                            drainRemoteCandidates();
                            
                        }
                    }
                }
            });
        }
    }

    /**
     * Forwards peer connection events. Candidate, stream and gathering handling is posted to the
     * handler, while errors are reported straight to the callback.
     */
    class PCObserver implements PeerConnection.Observer {
        private PCObserver() {
        }

        /**
         * A stream is always accepted, but a renderer is attached only when it has exactly one
         * video track. A stream with more than one audio or video track is logged and ignored.
         */
        @Override
        public void onAddStream(final MediaStream stream) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (stream.audioTracks.size() > 1
                            || stream.videoTracks.size() > 1) {
                        Log.e(TAG, "Weird-looking stream: "
                                + stream);
                        return;
                    }
                    if (stream.videoTracks.size() == 1) {
                        stream.videoTracks.get(0).addRenderer(
                                new VideoRenderer(new VideoCallbacks(
                                        mView,
                                        VideoStreamsView.a_2.REMOTE)));
                    }
                }
            });
        }

        /**
         * Any incoming data channel is treated as an error.
         */
        @Override
        public void onDataChannel(final DataChannel dc) {
            Log.e(TAG, "PCObserver.onDataChannel():" + dc.label());
            mCallback.onError();
        }

        /**
         * Posting keeps access to the local candidate queue on the handler thread, where
         * handleAnswer flushes and clears it.
         */
        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            Log.d(TAG, "ice candidate");
            
            mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    // Candidates are queued while the caller side waits for the answer, and sent
                    // at once otherwise.
                    if (!ICE_BEFORE_OFFER_ANSWER) {
                        if (mQueuedLocalCandidates != null) {
                            mQueuedLocalCandidates.add(candidate);
                        }
                        else {
                            mCallback.onIceCandidate(candidate.sdpMLineIndex, candidate.sdpMid, candidate.sdp);
                        }
                    }
                        // for ICE_BEFORE_OFFER_ANSWER, the candidates go out inside the sdp once gathering is complete.
                }
                });
        }

        /**
         * Connection errors are passed to the user as the same generic error.
         */
        @Override
        public void onError() {
            Log.e(TAG, "PCObserver.onError()");
            mCallback.onError();
        }

        /**
         * DISCONNECTED and FAILED are only logged at error level. No teardown or callback follows.
         */
        @Override
        public void onIceConnectionChange(
                PeerConnection.IceConnectionState newState) {
            Log.d(TAG, "ice connection chage: " + newState);
            if (newState == PeerConnection.IceConnectionState.DISCONNECTED
             || newState == PeerConnection.IceConnectionState.FAILED) {
                Log.e(TAG,
                        "PCObserver.onIceConnectionChange: " + newState);
            }
        }

        /**
         * With ICE_BEFORE_OFFER_ANSWER on, gathering completion is the early trigger for sending
         * the local SDP, ahead of the mSendSdp timer.
         */
        @Override
        public void onIceGatheringChange(
                PeerConnection.IceGatheringState newState) {
            Log.d(TAG, "ice gathing: " + newState);
            if (ICE_BEFORE_OFFER_ANSWER) {
            	if (newState == PeerConnection.IceGatheringState.COMPLETE) {
            		mHandler.post(new Runnable() {
            			@Override
            			public void run() {
            				// Sends only if the timer has not already sent and a local description
            				// exists. Clearing mIceWait afterwards turns the pending timer into a
            				// no-op.
            				if (mIceWait && mConn.getLocalDescription() != null ) {
            					if (mModel == TalkApi.TalkModel.MODEL_ORIG) {
            						mCallback.onOfferCreated(mConn.getLocalDescription().description, mMode);
            					}
            					else {
            						mCallback.onAnswerCreated(mConn.getLocalDescription().description, mMode);
            					}
            				}
            				mIceWait = false;
            			}
            		});
            	}
            }
        }

        /**
         * Disposes only the first video track. Audio tracks are left alone.
         */
        @Override
        public void onRemoveStream(final MediaStream stream) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!stream.videoTracks.isEmpty()) {
                        stream.videoTracks.get(0).dispose();
                    }
                }
            });
        }

        /**
         * Only logged. No new offer is created.
         */
        @Override
        public void onRenegotiationNeeded() {
            Log.e(TAG, "renegotitaion needed");
        }

        /**
         * Only logged for tracing.
         */
        @Override
        public void onSignalingChange(
                PeerConnection.SignalingState newState) {
            Log.d(TAG, "signaling state: " + newState);
        }
    }

    /**
     * Connects one video track to the view, tagged with LOCAL or REMOTE so the view knows which
     * stream a frame belongs to.
     */
    class VideoCallbacks implements VideoRenderer.Callbacks {
        final VideoStreamsView mView;
        final VideoStreamsView.a_2 mStream;

        /**
         * The view is captured at construction. A later disconnect, which nulls the outer mView,
         * does not clear this copy.
         */
        public VideoCallbacks(VideoStreamsView view,
                VideoStreamsView.a_2 stream) {
            mView = view;
            mStream = stream;
        }

        @Override
        public void setSize(final int width, final int height) {
            // The size change goes through the view's queueEvent rather than being applied on the
            // caller's thread.
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mView.setSize(mStream, width, height);
                }
            });
        }

        @Override
        public void renderFrame(VideoRenderer.I420Frame frame) {
            // Frames go straight to the view's queueFrame with their stream tag and are not copied
            // here.
            mView.queueFrame(mStream, frame);
        }
    }
}
