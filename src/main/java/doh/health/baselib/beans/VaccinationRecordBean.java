/*
 * Groups three lists of vaccine records and one list of NIPBean entries in one object.
 */
package doh.health.baselib.beans;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class VaccinationRecordBean {
    public ArrayList<VaccineRecordBean> nipVaccineList;
    public ArrayList<VaccineRecordBean> nipDomesticVaccineList;
    public ArrayList<NIPBean> NIP;
    public ArrayList<VaccineRecordBean> nipInternationalVaccineList;
}
