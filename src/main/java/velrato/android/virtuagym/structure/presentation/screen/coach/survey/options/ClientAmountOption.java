/*
 * Lists the client-count brackets a coach can choose in the survey, each carrying its range as a
 * technical value such as "4-10".
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.survey.options;

public enum ClientAmountOption {
   CLIENTS_0_TILL_3("0-3"),
   CLIENTS_4_TILL_10("4-10"),
   CLIENTS_11_TILL_20("11-20"),
   CLIENTS_MORE_THAN_20("20+");

   private final String technicalValue;

   private ClientAmountOption(String technicalValue) {
      this.technicalValue = technicalValue;
   }

   public final String getTechnicalValue() {
      return this.technicalValue;
   }
}
