/*
 * Lets the user pick a PDF or image as proof of address, shows its name and size, and on continue
 * reads the whole file, resolves its MIME type and hands it to DocumentSendViewModel. Clicking the
 * upload area launches the picker. Its result stores selectedUri and switches the area to its
 * filled state, and the trash icon switches it back. When the document view model reports
 * completion, the activity-shared StepViewModel advances from UPLOAD_POA. The instructions view
 * model's next event also advances it.
 */
package app.upload3

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.StepViewModel
import app.instructions.InstructionsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.BaseFragment
import app.utils.DecimalRounder
import java.io.ByteArrayOutputStream
import java.util.Locale

class UploadPoaFragment : BaseFragment(R.layout.teldabex_fragment_upload_poa) {

    // Views found by id, kept until the view is destroyed
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Returns the cached view, or looks it up in the current view hierarchy; only non-null results
     * are cached, and it returns null before the view exists.
     */
    fun findCachedView(id: Int): View? = viewCache[id]
        ?: view?.findViewById<View?>(id)?.also { viewCache[id] = it }

    private val instructionsViewModel by viewModel<InstructionsViewModel>()
    /**
     * Scoped to the activity, so step changes made here are seen by the other screens sharing it.
     */
    private val stepViewModel by sharedViewModel<StepViewModel>()
    private val poaViewModel by viewModel<DocumentSendViewModel>()

    /**
     * Written by the picker result, even as null, and read when continue is clicked.
     */
    private var selectedUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        poaViewModel.completed.observeUnit {
            print("samtag onCompleted")
            stepViewModel.advanceFrom(Step.UPLOAD_POA)
        }
    }

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * which AndroidX requires.
     */
    private val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri = result.data?.data
                selectedUri = uri

                uri?.let {
                    var fileName: String? = null
                    var fileSize: String? = null

                    // Name and size come from two separate queries; moveToFirst positions each
                    // cursor on its first row before the column is read.
                    requireContext().contentResolver.query(it, null, null, null, null).use { cursor ->
                        cursor?.moveToFirst()
                        fileName = cursor?.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }

                    requireContext().contentResolver.query(it, null, null, null, null).use { cursor ->
                        cursor?.moveToFirst()
                        fileSize = cursor?.getString(cursor.getColumnIndex(OpenableColumns.SIZE))
                    }

                    // A SIZE of "250000" gives 250000 / 1024 ≈ 244.14 KB before rounding, and a
                    // missing size gives 0.0.
                    val fileSizeKb = (fileSize?.toDouble() ?: 0.0) / 1024
                    val roundedSize = DecimalRounder.roundUp(fileSizeKb)

                    (findCachedView(R.id.fileNameTx) as TextView).text = fileName
                    (findCachedView(R.id.fileSizeTx) as TextView).text = getString(R.string.teldabex_capture_poa_file_size, roundedSize.toString())
                }

                // This and the steps below run on any OK result, including one without a URI.
                viewFinder.find(R.id.continueButton)?.isEnabled = true

                showView(R.id.trashIcon)
                setImageRes(R.id.uploadIcon, R.drawable.teldabex_poa_document_icon)
                (viewFinder.find(R.id.uploadContainer) as ConstraintLayout?)?.setBackgroundResource(R.drawable.teldabex_normal_bg)

                hideView(R.id.clickHereTx)
                showView(R.id.fileNameTx)
                showView(R.id.fileSizeTx)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        instructionsViewModel.hideScreen.observeViewLifecycle { booleanValue ->
            viewFinder.find(R.id.teldabexDocumentInstructionsContainer)?.visibility = if (!booleanValue) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        instructionsViewModel.next.observeViewLifecycle(stepViewModel::advanceFrom)

        // Continue greys out and disables the trash icon, then reads the selected file fully into
        // memory.
        viewFinder.find(R.id.continueButton)?.setOnClick {
            setImageRes(R.id.trashIcon, R.drawable.teldabex_trash_icon_disabled)
            disableView(R.id.trashIcon)
            val byteArray = selectedUri?.let { uri ->
                context?.contentResolver?.openInputStream(uri)?.use { inputStream ->
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // read returns -1 at end of stream; otherwise only bytesRead bytes of the
                    // buffer are valid.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        byteArrayOutputStream.write(buffer, 0, bytesRead)
                    }
                    byteArrayOutputStream.toByteArray()
                }
            }
            // Null when nothing is selected or the stream could not be opened, and then nothing is
            // sent.
            if (byteArray != null) {
                // Content URIs ask the resolver for the type. Other URIs map their lowercased
                // extension, so ".PDF" becomes "pdf" and then "application/pdf".
                val mimeType: String? = selectedUri?.let { uri ->
                    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                        requireContext().contentResolver.getType(uri)
                    } else {
                        MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                            .lowercase(Locale.getDefault())
                            .let { extension -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) }
                    }
                }
                // If no type can be found, the file is not sent.
                mimeType?.let {
                    poaViewModel.launch {
                        SendDocumentLambda(mimeType, poaViewModel, byteArray)()
                    }
                }
            }
        }

        viewFinder.find(R.id.uploadContainer)?.setOnClick {
            // The intent type accepts everything, and EXTRA_MIME_TYPES narrows the picker to PDFs
            // and images.
            val mimeTypes = arrayOf("application/pdf", "image/*")
            val intent = Intent().setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes).setAction(Intent.ACTION_GET_CONTENT)
            filePickerLauncher.launch(intent)
        }

        // Restores the empty upload state and disables continue; INVISIBLE keeps the icon's layout
        // space.
        viewFinder.find(R.id.trashIcon)?.setOnClick {
            disableView(R.id.continueButton)
            viewFinder.find(R.id.trashIcon)?.visibility = View.INVISIBLE
            setImageRes(R.id.uploadIcon, R.drawable.teldabex_upload_icon)
            (viewFinder.find(R.id.uploadContainer) as ConstraintLayout?)?.setBackgroundResource(R.drawable.teldabex_dotted_bg)
            hideView(R.id.fileSizeTx)
            hideView(R.id.fileNameTx)
            showView(R.id.clickHereTx)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so they are dropped before a new view is
        // created.
        viewCache.clear()
    }

    companion object
}
