/*
 * Binds one row per entry of questions, each with a yes and a no radio button, and keeps the
 * chosen answers in a map keyed by question. After each answer it checks whether every value in
 * answers is non-null and passes that result to onSubmitEnabledChanged.
 */
package app.presentation.survey.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.presentation.survey.SurveyQuestion
import doh.health.shield.R

/** One yes/no row a question; tells whether every question has its answer. */
class SurveyAdapter(val onSubmitEnabledChanged: (Boolean) -> Unit) : RecyclerView.Adapter<SurveyAdapter.Holder>() {

    var questions: List<SurveyQuestion> = emptyList()
    /**
     * Keys are data-class questions, so two questions with the same id and text share one answer.
     */
    var answers: MutableMap<SurveyQuestion, Boolean?> = mutableMapOf()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_survey, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val question = questions[position]
        holder.itemView.findViewById<TextView>(R.id.question).text = question.text
        val yes = holder.itemView.findViewById<RadioButton>(R.id.answer_yes)
        val no = holder.itemView.findViewById<RadioButton>(R.id.answer_no)
        // Listeners are removed before isChecked is restored, so rebinding a recycled row does not
        // record an answer for the question it showed before.
        yes.setOnCheckedChangeListener(null)
        no.setOnCheckedChangeListener(null)
        // An absent or null answer leaves both buttons unchecked.
        yes.isChecked = answers[question] == true
        no.isChecked = answers[question] == false
        // Only a change to checked counts; an unchecked event is ignored.
        yes.setOnCheckedChangeListener { _, checked -> if (checked) answer(question, true) }
        no.setOnCheckedChangeListener { _, checked -> if (checked) answer(question, false) }
    }

    private fun answer(question: SurveyQuestion, value: Boolean) {
        answers[question] = value
        onSubmitEnabledChanged(answers.values.all { it != null })
    }

    override fun getItemCount() = questions.size
}
