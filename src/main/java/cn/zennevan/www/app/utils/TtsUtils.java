/*
 * Wraps one shared TextToSpeech engine that is set up in steps. An init overload launches the
 * system voice-data check, and the host passes the result to onTtsActivityResult. On a pass, that
 * method creates the engine with this object as listener. onInit then sets the US locale and
 * decides the speakAvailable flag. speak and speakAll both check that flag and the engine, set a
 * 1.3 speech rate and send text with the shared params; onTtsDestroy stops the engine and turns
 * speaking off.
 */
package cn.zennevan.www.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Locale;

public final class TtsUtils implements TextToSpeech.OnInitListener {

    /**
     * Request code linking the check started by init to the result accepted in
     * onTtsActivityResult; both sides read this one field.
     */
    private final int reqTtsStatusCheck = 291;
    /**
     * Starts true, but checkTtsAvailable also needs an engine. A failed check, failed init,
     * unsupported language or destroy sets it false, and only onTtsInit can set it true again.
     */
    private boolean speakAvailable = true;
    /**
     * Static map sent with every utterance; the private constructor adds the volume entry once
     * when the singleton is built.
     */
    private static HashMap<String, String> params = new HashMap<>();
    private static TtsUtils instance = new TtsUtils();

    private TextToSpeech textToSpeech;

    private TtsUtils() {
        //设置音量[0-1],默认音量为 1
        params.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, "1");
    }

    /**
     * Eagerly created singleton, so every caller shares the same engine and flags.
     */
    public static TtsUtils getInstance(){
        return instance;
    }

    /**
     * Appends a space after each character, so "abc" becomes "a b c " with a trailing space; null
     * or empty input returns an empty string.
     */
    public static String addSpace(String content){
        if (content!=null && content.length()>0){
            StringBuffer stringBuffer=new StringBuffer();
            int length=content.length();
            for (int i=0;i<length;i++){
                stringBuffer.append(content.charAt(i)+"");
                stringBuffer.append(" ");
            }

            return stringBuffer.toString();
        }

        return "";
    }

    /**
     * 初始化 TTS。
     */
    public void init(AppCompatActivity activity) {
        // Launches the data check only when no usable engine exists; otherwise returns at
        // once.
        if (checkTtsAvailable()) return;
        // The check activity reports back to the caller's onActivityResult, which must pass
        // requestCode and resultCode to onTtsActivityResult.
        Intent intent = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // resolveActivity returns null when no installed app handles the check intent; then
        // nothing is launched and no engine is ever created.
        if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            activity.startActivityForResult(intent, reqTtsStatusCheck);
        }
    }

    /**
     * 初始化 TTS。
     */
    public void init(FragmentActivity fragmentActivity) {
        if (checkTtsAvailable()) return;
        Intent intent = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        if (fragmentActivity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            fragmentActivity.startActivityForResult(intent, reqTtsStatusCheck);
        }
    }

    /**
     * 初始化 TTS。
     */
    public void init(Fragment fragment) {
        if (checkTtsAvailable()) return;
        Intent intent = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // getActivity() is null for a detached fragment, so call this overload only while
        // attached; the result arrives in the fragment's own onActivityResult.
        if (fragment.getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            fragment.startActivityForResult(intent, reqTtsStatusCheck);
        }
    }

    /**
     * 播报所有内容。
     */
    public void speakAll(String content) {
        speakAll(content,false);
    }

    /**
     * 播报所有内容。
     */
    public void speakAll(String content,boolean isUS) {
        if (!checkTtsAvailable()) return;
        speechRate();
        // QUEUE_ADD puts this text after whatever is queued or playing, whereas speak uses
        // QUEUE_FLUSH and cuts that off.
        textToSpeech.speak(content, TextToSpeech.QUEUE_ADD, params);
    }

    /**
     * 检测 TTS 是否可用。
     */
    public boolean checkTtsAvailable() {
        // The flag alone is not enough, because it is already true before any engine exists.
        return this.speakAvailable && textToSpeech != null;
    }

    /**
     * 内容非空时播报所有内容。
     */
    public void speakAllWithToast(String content,boolean isUS) {
        // Only drops null or empty content, as TextUtils.isEmpty reports, before delegating to
        // speakAll.
        if (TextUtils.isEmpty(content)) return;
        speakAll(content,isUS);
    }

    /**
     * 内容非空时播报所有内容。
     */
    public void speakAllWithToast(String content) {
        speakAllWithToast(content,false);

    }

    /**
     * 播报单词。
     */
    public void speak(String content) {
        if (!checkTtsAvailable()) return;
        Globals.log("super star 123456789    00  6666 ");
        speechRate(); //设置语速
        try {
            // QUEUE_FLUSH discards queued and playing speech so the word starts at once; any
            // exception is logged and swallowed.
            textToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, params);
        }catch (Exception e){
            Globals.log("super star 123456789    00  22 6666 "+e.getMessage());
            Logger.e(e.getMessage());
        }
    }

    /**
     * 设置语速。
     */
    public void speechRate() {
        //1为正常语速
        textToSpeech.setSpeechRate(1.3f);
    }

    /**
     * 处理 TTS 数据检查结果。
     */
    public void onTtsActivityResult(Context context, int requestCode, int resultCode) {
        // Ignores results of other activities that share the host's onActivityResult.
        if (requestCode != reqTtsStatusCheck) return;

        switch (resultCode) {
            case TextToSpeech.Engine.CHECK_VOICE_DATA_PASS: {
                // 这个返回结果表示TTS Engine可以用
                if (textToSpeech != null) {
                    // Shuts down an earlier engine before replacing it, so only one instance stays
                    // in use.
                    textToSpeech.shutdown();
                }
                // Creation finishes asynchronously; the engine later calls onInit on this object,
                // and onTtsInit then decides speakAvailable.
                textToSpeech = new TextToSpeech(context, this);
                break;
            }
            case TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL:
            case TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA:
            case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA:
            case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME: {
                // 这几种情况都表示TTS不可用
                speakAvailable = false;
                break;
            }
            // Any result code not listed above also turns speaking off.
            default:
                speakAvailable = false;
                break;
        }
    }

    /**
     * 初始化 TTS。
     *
     * @param status 初始化状态。
     */
    private void onTtsInit(int status) {
        // On failure the engine reference stays set, and only the flag blocks later speak calls.
        if (status != TextToSpeech.SUCCESS) {
            speakAvailable = false;
            return;
        }
        //设置语音
        int result = textToSpeech.setLanguage(Locale.US);
        //检查语音的支持状态
        speakAvailable = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
    }

    /**
     * 释放 TTS 资源。
     */
    public void onTtsDestroy() {
        // The reference is kept after shutdown; a later passing data check replaces it with a new
        // engine whose onInit can turn speaking back on.
        if (textToSpeech != null) {
            speakAvailable = false;
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public void onInit(int status) {
        onTtsInit(status);
    }

}
