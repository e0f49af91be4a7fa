/*
 * Shows a help page in a WebView and lets that page upload an image. The page is loaded with the
 * user's token, but only once the fragment is visible and its view exists. A file request from the
 * page may come through the array-based onShowFileChooser or one of the single-Uri openFileChooser
 * forms; each stores its callback and calls showFileChooser. That method asks for the media and
 * camera permissions, then opens a chooser that offers both gallery picking and camera capture.
 * onActivityResult shrinks the chosen image, saves a copy and gives its Uri to the pending
 * callback; any other outcome goes to clearUploadMessage, which answers with null.
 */
package com.weldeno.flygonetwork.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.core.net.toUri

import com.obribex.permission.PermissionCallback
import com.obribex.permission.PermissionManager
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.utils.FileUtils
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.Task
import com.weldeno.flygonetwork.utils.ToastUtils

import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class HelpFragment : BaseFragment() {
    /**
     * Kept so that setUserVisibleHint can load the page; it stays null until onViewCreated assigns
     * it, and the safe call there skips loading in that case.
     */
    var webView: WebView? = null
    var progressBar: ProgressBar? = null
    /**
     * Pending callback from onShowFileChooser, which takes an array of Uris; onActivityResult
     * answers it before mUploadCallBack, with a one-element array.
     */
    private var mUploadCallBackAboveL: ValueCallback<Array<Uri>>? = null
    private val REQUEST_PERMISSION_CAMERA_CODE = 3
    /**
     * onActivityResult matches this code to recognise the chooser started in showFileChoole.
     */
    private val REQUEST_CODE_FILE_CHOOSER = 1012
    /**
     * Pending callback from the openFileChooser variants; onActivityResult answers it with the
     * picked image, clearUploadMessage with null, and both clear it.
     */
    private var mUploadCallBack: ValueCallback<Uri>? = null
    /**
     * Target file for the camera entry, set to a new timestamped path each time the chooser opens;
     * onActivityResult checks whether this file exists to detect that a photo was taken.
     */
    private var mCameraFilePath: String? = null
    var TAG = "HelpFragment"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_help,container,false)
    }

    /**
     * Sets the title, hides the back button, configures the WebView and installs the clients that
     * drive the progress bar and the file chooser; the page itself is loaded later by
     * setUserVisibleHint.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progressbar)
        webView = view.findViewById(R.id.webView)
        val titleBar = view.findViewById<View>(R.id.title_bar)
        titleBar.findViewById<TextView>(R.id.comm_title).text = LanguageUtils.getLanguageString(R.string.help_feedback)
        titleBar.findViewById<ImageView>(R.id.back).visibility = View.GONE
        val pageWebView: WebView = view.findViewById(R.id.webView)

        // 增加js支持
        val webSettings: WebSettings = pageWebView.settings
        webSettings.javaScriptEnabled = true
        // 使能支持<meta name="viewport" ... > 标签
        webSettings.useWideViewPort = true
        // 图片侦适屏幕
        webSettings.loadWithOverviewMode = true
        //禁用文件访问
        webSettings.allowFileAccess = false
        //禁用保存表单数据
        webSettings.saveFormData = false
        // 启用本地存储
        webSettings.domStorageEnabled = true
        // 自适应屏幕
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        // This second assignment replaces NARROW_COLUMNS, so SINGLE_COLUMN is the layout in
        // effect.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        pageWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                if (progressBar != null) {
                    progressBar!!.visibility = View.GONE
                }
                super.onPageFinished(view, url)
            }
        }
        pageWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView,
                newProgress: Int
            ) {
                // Each progress step shows the bar again if onPageFinished hid it, so a reload
                // after a finished page brings the bar back.
                if (progressBar != null) {
                    if (progressBar!!.visibility == View.GONE) {
                        progressBar!!.visibility = View.VISIBLE
                    }
                    progressBar!!.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }

            // Legacy file chooser callbacks
            override fun openFileChooser(
                valueCallback: ValueCallback<Uri>,
                acceptType: String,
                capture: String
            ) {
                // Accept type and capture hints are ignored here and in the overloads below; each
                // one only keeps the single-Uri callback and opens the same image chooser.
                mUploadCallBack = valueCallback
                showFileChooser()
            }

            fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String) {
                mUploadCallBack = valueCallback
                showFileChooser()
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true tells WebView this callback will be answered, later by
                // onActivityResult or clearUploadMessage; fileChooserParams is not read, so the
                // chooser offers images whatever the page asked for.
                mUploadCallBackAboveL = filePathCallback
                showFileChooser()
                return true
            }

            fun openFileChooser(valueCallback: ValueCallback<Uri>) {
                mUploadCallBack = valueCallback
                showFileChooser()
            }
        }

        // From here on, setUserVisibleHint may load the page.
        isCreateView = true
        // A page created as the current one got its visible hint before it had a view.
        if (userVisibleHint) setUserVisibleHint(true)
    }

    /**
     * False until onViewCreated finishes; it keeps setUserVisibleHint from loading before the
     * WebView exists.
     */
    var isCreateView = false
    /**
     * Reloads the help page every time the fragment becomes visible after its view exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isCreateView) {
            // The "Bearer " prefix is stripped before the token goes into the query, so a token
            // "Bearer abc" loads helpPageUrl + "?token=abc".
            var token =Task.engine().getUserToken();
            token= token!!.replace("Bearer ", "");
            webView?.loadUrl(Task.engine().helpPageUrl+"?token="+token)
        }
    }

    // 打开选择文件动作
    private fun showFileChooser() {
        var permissions: Array<String>
        // From API 33 images need READ_MEDIA_IMAGES, while older versions ask for the two storage
        // permissions. CAMERA is asked for on every version because the chooser also offers
        // capture.
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,  // Api 33及以上，在原有的基础上换成READ_MEDIA_IMAGES
                Manifest.permission.CAMERA,
            )
        } else {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    )
        }
        // The chooser opens only after the grant. On denial the pending page callback is answered
        // with null at once, and the toast tells a never-ask block apart from a plain refusal.
        PermissionManager.request(mActivity, object : PermissionCallback {
            override fun onGranted(isAlready: Boolean) {
                showFileChoole()
            }

            override fun onDenied(deniedPermissions: MutableList<String>, neverAskPermissions: List<String>?) {
                clearUploadMessage()
                // deniedPermissions: 已经拒绝授权的权限
                if (neverAskPermissions?.isNotEmpty() == true) {
                    ToastUtils.show("Denied permission without ask never again")
                } else {
                    ToastUtils.show("Can't enable the permission")
                }
            }
        }, *permissions)
    }

    //启动选择器
    private fun showFileChoole(){
        // The main chooser entry is a GET_CONTENT pick of openable images, and the extra entry is
        // the camera, which is told to write a new timestamped JPEG under the app's external
        // "camera" folder.
        val i = Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.type = "image/*";
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mCameraFilePath =
            mActivity.getExternalFilesDir("camera")?.path + File.separator + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    mActivity,
                    "com.weldeno.flygonetwork.fileProvider",
                    File(mCameraFilePath!!)
                )
            )
        } else {
            captureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(File(mCameraFilePath!!))
            )
        }
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser")
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i)
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS, arrayOf(captureIntent)
        )
        startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            //设置选择对象
            var result: Uri? = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            // 如果用户选择相机拍照需要使用action为android.media.action.IMAGE_CAPTURE的schema
            if (result==null ){
                // When no Uri came back, an existing file at mCameraFilePath shows that the camera
                // entry was used and wrote its photo there.
                var cameraFile =  File(mCameraFilePath!!);
                if (cameraFile.exists()){
                    result = cameraFile.toUri()
                }
            }
            if (result!=null){
                // FileUtils.getPath turns the Uri into a filesystem path; only a non-empty path to
                // an existing regular file goes on to compression.
                var path = FileUtils.getPath(mActivity, result)
                Log.e("TAGGG","path=="+path+"    result=="+result)
                if(!TextUtils.isEmpty(path)){
                    var tmpFile = File(path!!);
                    if(tmpFile.exists() && tmpFile.isFile()) {
                        // 压缩图片
                        var bitmap = getCompressBitmap(path, 1000F, 1000F, 1024);
                        // The compressed copy goes to a new timestamped file in the "save" folder,
                        // and the source image is left untouched.
                        var newPath = mActivity.getExternalFilesDir("save")?.path + File.separator + System.currentTimeMillis() + ".jpg";
                        var isSucc = saveBitmapToFile(bitmap, newPath);
                        if (isSucc) {
                            // The same content-Uri rule as for the camera target applies when the
                            // saved copy is handed back to the page.
                            val newUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                FileProvider.getUriForFile(mActivity, "com.weldeno.flygonetwork.fileProvider", File(newPath))
                            } else {
                                Uri.fromFile(File(newPath))
                            }
                            Log.e("TAGGG", "newUri==" + newUri);
                            // Only one callback is answered, the array-based one first; it is
                            // cleared and the method returns, so clearUploadMessage does not
                            // answer it a second time.
                            if (mUploadCallBackAboveL != null && newUri != null) {
                                mUploadCallBackAboveL!!.onReceiveValue(arrayOf(newUri))
                                mUploadCallBackAboveL = null
                                return;
                            }
                            if (mUploadCallBack != null && newUri != null) {
                                mUploadCallBack!!.onReceiveValue(newUri)
                                mUploadCallBack = null
                                return;
                            }
                        }
                    }
                }
            }
            // Reached after a cancel, an empty path, a missing file or a failed save, and also
            // when no callback was pending.
            clearUploadMessage()
        }
    }

    /**
     * 按要求压缩图片
     */
    fun getCompressBitmap(srcPath:String, pixW:Float, pixH:Float,
                                 maxSize:Int):Bitmap{
        // The first decode, with inJustDecodeBounds, reads only the width and height without
        // allocating pixels.
        val newOpts = BitmapFactory.Options();// 开始读入图片，此时把options.inJustDecodeBounds设置true
        newOpts.inJustDecodeBounds = true
        var bitmap:Bitmap? = BitmapFactory.decodeFile(srcPath, newOpts)
        newOpts.inJustDecodeBounds = false
        val w = newOpts.outWidth
        val h = newOpts.outHeight;//进行缩放
        // inSampleSize is the larger of the truncated ratios w/pixW and h/pixH, and at least 1. A
        // 4000x3000 image gives ww=4 and hh=3, so it decodes at about 1000x750; a 1900x1900 image
        // gives ratios of 1 and decodes at full size.
        var ww = (w/pixW).toInt()
        var hh = (h/pixH).toInt()
        var be = if (ww<hh) hh else ww
        newOpts.inSampleSize = if(be>1) be else 1;//重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts)
        // maxSize is passed on as a limit in kilobytes.
        return compressImage(bitmap!!,maxSize);
    }

    /**
     * 质量压缩
     */
    fun compressImage(image:Bitmap,size:Int):Bitmap {
        // Starting at quality 100, the bitmap is re-encoded to JPEG in steps of 10 until the
        // output is at most size KB. The size is measured with integer division, so 1024.9 KB
        // counts as 1024 and passes. The returned bitmap is decoded from the final bytes, so it
        // carries the JPEG loss.
        var options = 100;
        var baos = ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG,options,baos)
        while(baos.toByteArray().size /1024>size){
            baos.reset()
            options = options-10;
            image.compress(Bitmap.CompressFormat.JPEG,options, baos)
        }
        return BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    // 对图片进行保存
        fun saveBitmapToFile(bm: Bitmap?, filePath: String):Boolean {
            // Returns false for a null bitmap or any exception, and otherwise the result of
            // compress. The bitmap is written at quality 100, as PNG when the path ends in ".png"
            // in any letter case and as JPEG otherwise. Missing parent folders are created first.
            var isSuc = false
            if (bm == null) {
                return isSuc
            }
            try {
                val file = File(filePath)
                file.deleteOnExit()
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs()
                var bos: BufferedOutputStream? = null
                bos = BufferedOutputStream(FileOutputStream(file))
                isSuc = if (filePath.lowercase(Locale.getDefault()).endsWith(".png")) {
                    bm.compress(Bitmap.CompressFormat.PNG, 100, bos)
                } else {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                }
                bos.flush()
                bos.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return isSuc
        }


    // 向WebView发送是否有选择文件的回调
    private fun clearUploadMessage() {
        // A null value tells WebView that no file was chosen. Each callback is cleared after it is
        // answered, so it is answered only once.
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL!!.onReceiveValue(null)
            mUploadCallBackAboveL = null
        }
        if (mUploadCallBack != null) {
            mUploadCallBack!!.onReceiveValue(null)
            mUploadCallBack = null
        }
    }
}
