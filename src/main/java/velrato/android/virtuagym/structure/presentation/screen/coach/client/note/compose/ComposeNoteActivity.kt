/*
 * An activity for writing a note, driven by NoteCreatePresenter through the View callbacks it
 * implements. It reads an optional note type and an optional local note id from intent extras that
 * IntentBuilder.createIntent writes, fills a spinner with every NoteType name and preselects the
 * given type, then attaches itself to the presenter. After that the presenter drives the screen:
 * the resume, pause and send calls go to it, and it calls back to fill the text, avatar and name,
 * show the keyboard, lock or unlock the text, and close. The note type is reported as a spinner
 * position, which matches the index in NoteType.values() because the spinner is filled in that
 * order.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.TextView
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.domain.model.membernote.NoteType
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.create.NoteCreatePresenter
import kotlinx.android.synthetic.main.activity_compose_note.*

class ComposeNoteActivity : BaseActivity(), NoteCreatePresenter.View {

    lateinit var presenter: NoteCreatePresenter
    lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compose_note)
        // Injection fills presenter and imageLoader, so it must come before any use of them below.
        ComponentFactory.createActivityComponent(this).inject(this)

        // Toolbar
        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        toolbar.setTitle(R.string.write_a_note_title)

        //Spinner
        // Read provided note type from intent extra
        val currentType = intent.getSerializableExtra(IntentBuilder.EXTRA_TYPE) as NoteType?

        // Add content to the spinner
        val noteTypes = NoteType.values()
        // Stays 0, the first type, when no type was passed or none matches.
        var typePosition = 0
        val typeName = ArrayList<String>(noteTypes.size)
        for (noteType in noteTypes) {
            // Types are matched by technicalValue, and typeName.size before the add is the index
            // this type will get, e.g. the third value is reached when size is 2, so the position
            // is 2.
            if (currentType != null && noteType.technicalValue == currentType.technicalValue) {
                typePosition = typeName.size
            }
            typeName.add(getString(noteType.nameResId))
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, typeName)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        to_spinner.adapter = adapter
        to_spinner.setSelection(typePosition)

        // Attached last, so any callbacks from the presenter find the spinner already filled and
        // its selection set.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Every pause calls clear and every resume calls onResume, so after the single attachView
        // in onCreate the presenter receives these calls in pairs.
        presenter.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_compose, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.send -> {
                presenter.save()
                // Returning true consumes the send item, and any other item, such as the cancel
                // navigation, goes to the superclass.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getLocalNoteId(): Long?
        {
            // 0 is the default when the extra is missing or null and is read as a new note, so a
            // stored id of 0 would also give null.
            val id = intent.getLongExtra(IntentBuilder.EXTRA_LOCAL_NOTE_ID, 0)
            return if (id == 0L) null else id
        }

    override fun setNoteText(note: String) {
        message.setText(note)
        // Places the cursor after the last character, so typing continues the existing text.
        message.setSelection(note.length)
    }

    override fun showKeyboard() {
        // Posting delays the work until the view's message queue runs, after layout, so the focus
        // request and the soft keyboard apply to an attached view.
        message.post(object : Runnable {
            override fun run() {
                message.requestFocus()
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }
        })
    }

    override fun setUserAvatar(imageId: String) {
        imageLoader.loadThumbnail(imageId, ThumbnailSize.NOTE_THUMB_220_220).build().into(image)
    }

    override fun setUserName(name: String) {
        val title = username as TextView
        title.setText(name)
    }

    override fun getNoteTypeId(): Int
        = to_spinner.selectedItemPosition

    override fun getNoteText(): String
        {
            return message.text.toString()
        }

    override fun setNoteTitle(title: String) {
        toolbar.title = title
    }

    // The text cannot change any more while the note is stored.
    override fun showSavingProgress() {
        message.isEnabled = false
    }

    override fun showError(errorMessage: String?) {
        // Re-enables the text that showSavingProgress locked, so after a failed save the user can
        // edit and send again.
        message.isEnabled = true
        android.widget.Toast.makeText(this, errorMessage, android.widget.Toast.LENGTH_LONG).show()
    }

    override fun close() {
        finish()
    }

    // The extra keys are private, so other screens build this intent only through createIntent,
    // which keeps the keys written here the same as the keys read in onCreate and getLocalNoteId.
    companion object IntentBuilder {
        private val EXTRA_TYPE = "extra_type"
        private val EXTRA_LOCAL_NOTE_ID = "extra_local_note_id"

        fun createIntent(context: Context, localNoteId: Long?, type: NoteType?): Intent {
            val target = Intent(context, ComposeNoteActivity::class.java)
            // A null type is stored as a null extra and read back as null by getSerializableExtra,
            // which leaves the spinner on its first entry.
            target.putExtra(EXTRA_TYPE, type)
            target.putExtra(EXTRA_LOCAL_NOTE_ID, localNoteId)
            return target
        }
    }
}
