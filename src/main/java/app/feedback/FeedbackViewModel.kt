/*
 * Backs a feedback form that holds the message, an email address, up to three picked image URIs
 * and whether the submit button is enabled. On ON_CREATE, observers keep the character counter and
 * submit state in step with both text fields, and a GetContent picker is registered whose result
 * goes through onImagePicked into the slot imageSlot points to. submit checks the email format and
 * network, shows a loading dialog, gathers the filled image slots in order and calls sendFeedback,
 * which hands a FeedbackUploadCoroutine to G_2.x on AppUtils.appScope. Its completion callback
 * builds a FeedbackResultCoroutine with the result. Other helpers copy URI content into files,
 * hash streams, join URLs and build cache folder paths.
 */
package app.feedback

import Lb.G_2
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.base.BaseViewModel
import style.ContainerStyle
import style.ScreenStyle
import style.ViewStyle
import app.dialogs.LoadingDialog2
import app.util2.AppUtils
import app.widget.ObservableValue
import com.tools.web.hi.browser.app.BaseApplication
import androidx.activity.result.ActivityResultLauncher
import app.settings.AppSettings
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.regex.Pattern

class FeedbackViewModel : BaseViewModel() {

  val contentInput       = ObservableValue("")
  val emailInput         = ObservableValue("")
  val contentCount       = ObservableValue("0/500")
  val imageCount         = ObservableValue("0/3")
  val submitEnabled      = ObservableValue(false)
  /**
   * Index of the next free image slot, from 0 to 3; at 3 all slots are full and onImagePicked
   * ignores further picks.
   */
  var imageSlot = ObservableValue(0)

  val firstImage         = ObservableValue<Uri>()
  val secondImage        = ObservableValue<Uri>()
  val thirdImage         = ObservableValue<Uri>()

  internal var loadingDialog: LoadingDialog2? = null
  var pickerLauncher: ActivityResultLauncher<String>? = null
  // Taps on the three image slots: each opens the picker while it is the next free slot.
  val imageSelector  = ActionDispatcher(this, 3)
  /** The form's click styles, as its binding reads them: back closes the screen, the slots pick. */
  val screenStyle = ScreenStyle(ViewStyle({ hostActivity?.finish() }))
  /**
   * The three remove actions pass the slot index to removeImage, and the container style routes
   * slot taps to imageSelector.
   */
  val feedbackStyle = FeedbackStyle(
    ViewStyle({ removeImage(0) }), ViewStyle({ removeImage(1) }), ViewStyle({ removeImage(2) }),
    ViewStyle({ submit() }), ContainerStyle(imageSelector)
  )

  /**
   * Each path is computed once, on first access, from the application's cache directory.
   */
  internal val imageDirPath: String by lazy { buildImageDirPath() }
  internal val zipDirPath: String by lazy { buildZipDirPath() }

  override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
    super.onStateChanged(owner, event)
    // The picker is registered here because the Activity Result API requires registration before
    // the owner reaches STARTED, and ON_CREATE comes first.
    if (event == Lifecycle.Event.ON_CREATE) {
      contentInput.observe(owner) {
        val count = it.length
        // Typing "hello" gives "5/500"; submit is enabled only while both this text and the email
        // field's current value are non-empty.
        contentCount.l("$count/500")
        submitEnabled.l(count > 0 && emailInput.d().isNotEmpty())
      }
      emailInput.observe(owner) {
        submitEnabled.l(it.isNotEmpty() && contentInput.d().isNotEmpty())
      }
      // The owner must be an FragmentActivity, or this cast throws.
      pickerLauncher = (owner as FragmentActivity).registerForActivityResult(
        ActivityResultContracts.GetContent()
      ) { uri: Uri? ->
        onImagePicked(this@FeedbackViewModel, uri)
      }
    }


  }


  /** The email field's text as the user types it. */
  fun onEmailChanged(text: String) = emailInput.k(text)

  /** The feedback text as the user types it. */
  fun onContentChanged(text: String) = contentInput.k(text)

  /** Shows the loading dialog over the host screen, or closes it. */
  fun setLoading(loading: Boolean) {
    // The field is cleared on close so the next call builds a fresh dialog; with no host activity
    // nothing is shown.
    if (!loading) {
      loadingDialog?.dismiss()
      loadingDialog = null
      return
    }
    val activity = hostActivity ?: return
    loadingDialog = LoadingDialog2(activity, 0).also {
      it.setCancelable(false)
      it.show()
    }
  }

  // Joins a base URL and a path unless the path is already an absolute http(s) URL.
  internal fun layoutTemplates(
    url: String?,
    path: String?
  ): String {
    var url =
      url
    if (url.isNullOrEmpty()) {
      return path ?: ""
    }
    if (path.isNullOrEmpty()) {
      return ""
    }
    if (path!!.startsWith(
        "http"
      )
    ) {
      return path
    }
    if (url!!.length > 0 && path.length > 0) {
      url =
        if (url[url.length - 1] != '/' && path[0] != '/') {
          "$url/$path"
        } else {
          url + path
        }
    }
    return url
  }

  // Copies the content behind the uri into the file; returns null when copying fails.
  @Throws(IOException::class)
  internal fun processToFileSync(
    uri: Uri, file: File
  ): File? {
    // Missing parent folders are created before the output file is opened.
    val parentFile = file.parentFile
    if (parentFile != null && !parentFile.exists()) {
      parentFile.mkdirs()
    }
    val contentResolver = AppUtils.getApplication().contentResolver
    // Errors from opening either stream happen before the try and propagate as declared; if the
    // resolver yields no stream, nothing is copied and the created file is returned.
    val inputStream: InputStream? = contentResolver.openInputStream(uri)
    val fileOutputStream = FileOutputStream(file)
    return try {
      // Copies in 8192-byte chunks; an error during the copy returns null instead of the file.
      inputStream?.use { input ->
        fileOutputStream.use { output ->
          input.copyTo(
            output, 8192
          )
        }
      }
      file
    } catch (e: Throwable) {
      e.printStackTrace()
      null
    } finally {
      inputStream?.close()
      fileOutputStream.close()
    }
  }

  /**
   * Maps the URI's MIME type to a file extension, for example "image/png" to "png"; null when
   * either lookup has no answer.
   */
  internal fun readUri(
    context: Context, uri: Uri
  ): String? {
    return MimeTypeMap.getSingleton()
      .getExtensionFromMimeType(context.contentResolver.getType(uri))
  }

  private fun buildImageDirPath(): String = getImageCacheDir()

  private fun buildZipDirPath(): String = getZipCacheDir()

  companion object {
    /** A picked image fills the next of the three image slots. */
    @JvmStatic
    fun onImagePicked(vm: FeedbackViewModel, uri: Uri?) {
      if (uri != null) {
        // From slot 0 the URI goes to firstImage, the count becomes "1/3" and the slot advances to
        // 1; the count is read before the slot moves.
        when (vm.imageSlot.d()) {
          0 -> {
            vm.firstImage.l(uri)
            vm.imageCount.l(
              "${(vm.imageSlot.d() + 1).toString()}/3"
            )
            vm.imageSlot.l(1)
          }

          1 -> {
            vm.secondImage.l(uri)
            vm.imageCount.l(
              "${(vm.imageSlot.d() + 1).toString()}/3"
            )
            vm.imageSlot.l(2)
          }

          2 -> {
            vm.thirdImage.l(uri)
            vm.imageCount.l(
              "${(vm.imageSlot.d() + 1).toString()}/3"
            )
            vm.imageSlot.l(3)
          }
        }
      }
    }

    fun getImageCacheDir(): String {
      return AppUtils.getApplication().cacheDir.absolutePath + File.separator + "feed_img"
    }

    fun getZipCacheDir(): String {
      return AppUtils.getApplication().cacheDir.absolutePath + File.separator + "feed_img_zip"
    }
  }

  // Returns the hex SHA-256 of the stream's content, or "" on failure; always closes the stream.
  fun getSha256(stream: InputStream?): String {
    if (stream == null) {
      return ""
    }
    return try {
      val digest = MessageDigest.getInstance("SHA-256")
      val buffer = ByteArray(2048)
      while (true) {
        // Reads up to 2048 bytes at a time until the stream reports no more data.
        val read = stream.read(buffer, 0, 2048)
        if (read <= 0) {
          break
        }
        digest.update(buffer, 0, read)
      }
      // BigInteger with signum 1 stays non-negative, and %064x pads the leading zeros it drops, so
      // the result is always 64 hex digits.
      String.format("%064x", BigInteger(1, digest.digest()))
    } catch (e: Throwable) {
      e.printStackTrace()
      ""
    } finally {
      // Errors while closing are ignored so they cannot replace the computed hash.
      try {
        stream.close()
      } catch (e: Throwable) {
      }
    }
  }

  /** Takes the image out of slot [index]; the later ones move up, as slots fill in order. */
  private fun removeImage(index: Int) {
    val slots = listOf(firstImage, secondImage, thirdImage)
    // With A, B and C filled, removing index 0 keeps B and C, leaving first = B, second = C, third
    // empty, slot 2 and "2/3".
    val kept = slots.mapNotNull { it.value }.filterIndexed { i, _ -> i != index }
    slots.forEachIndexed { i, slot -> slot.setValue(kept.getOrNull(i)) }
    imageSlot.l(kept.size)
    imageCount.l("${kept.size}/3")
  }

  private fun submit() {
    val invitationCode = emailInput.d().trim()
    // An empty address or one that fails the pattern shows a toast and sends nothing.
    if (invitationCode.isEmpty()
      || !Pattern.matches(
        "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$",
        invitationCode
      )
    ) {
      AppUtils.showToast(2131952579)
    } else if (!AppSettings.isNetworkAvailable()) {
      AppUtils.showToast(2131952389)
    } else {
      // Submit is disabled first so repeated taps cannot start a second upload while one is
      // running.
      submitEnabled.l(false)
      val activity = hostActivity
      if (activity != null) {
        val loadingDialog2 = LoadingDialog2(activity, 0)
        this.loadingDialog = loadingDialog2
        loadingDialog2.setCancelable(false)
        loadingDialog2.show()
      }
      // Only filled slots are collected, in slot order.
      val uriList: MutableList<Uri> =
        ArrayList()
      val uri =
        firstImage.d()
      uri?.let { uriList.add(it) }
      val uri2 =
        secondImage.d()
      uri2?.let { uriList.add(it) }
      val uri3 =
        thirdImage.d()
      uri3?.let { uriList.add(it) }
      sendFeedback(
        contentInput.d().trim(),
        invitationCode,
        uriList
      ) { result: Boolean ->
        G_2.x(G_2.d(), null, null, FeedbackResultCoroutine(this, result, null), 3)
      }
    }
  }

  fun sendFeedback(
    content: String,
    email: String,
    imgList: List<Uri>,
    onComplete: (Boolean) -> Unit
  ) {
    // The upload coroutine gets the image list, this view model, the callback, the content and the
    // email.
    G_2.x(
      AppUtils.appScope,
      null, null, FeedbackUploadCoroutine(imgList, this, onComplete, content, email, null),
      3
    )
  }
}
