package utils

import android.app.Activity
import android.content.ClipData
import com.global.AppStorage
import java.io.File

/**
 * The text of the clip's first item, trimmed: the key WxShareUtil uses to handle each copied
 * share code once. Null for a clip without text.
 */
fun parseUrl(clip: ClipData): String? {
    if (clip.itemCount == 0) return null
    return clip.getItemAt(0).text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
}

object WxUtil {
    /** Names the share server hands out (HttpUtilKotlin.downloadFile accepts only these). */
    private val SHARED_NAME = Regex("nmark_fudao[A-Za-z0-9_.-]*\\.blx")

    /**
     * A copied share code (the Base64 form of a shared label's file name, as
     * HttpUtilKotlin.uploadFile shares it) becomes the label file: downloaded from the share server
     * into BarLabel/Imported, or taken from there when it was fetched before. Null for any other
     * clip or when the download fails.
     *
     * Callers run on the main thread, so the download runs on a worker thread that this call
     * waits for.
     */
    fun decodeWxMsg(activity: Activity, clip: ClipData): File? {
        if (clip.itemCount == 0) return null
        val text = clip.getItemAt(0).coerceToText(activity)?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return null
        val fileName = Base64Util.decodeFileName(text) ?: return null
        if (!SHARED_NAME.matches(fileName)) return null
        val destination = try {
            File(AppStorage.directory("BarLabel/Imported"), fileName)
        } catch (e: Exception) {
            return null
        }
        if (destination.isFile && destination.length() > 0) return destination
        var ok = false
        val worker = Thread({ ok = HttpUtilKotlin.downloadFile(fileName, destination.path) }, "share-download")
        worker.start()
        try {
            worker.join()
        } catch (e: InterruptedException) {
            return null
        }
        return if (ok) destination else null
    }
}
