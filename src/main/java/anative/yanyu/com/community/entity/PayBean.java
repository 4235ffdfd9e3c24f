/*
 * One type serves both getHostList and payMoney. It holds a house (id, name, area) as well as a
 * bill line (standard_name, note, formula, money). Any field a given reply leaves out stays null,
 * or 0 for money.
 */
package anative.yanyu.com.community.entity;

import com.renvaren.base.entity.BaseItemData;

/**
 * 房屋 / 缴费账单: 房屋编号 id, 小区 areaID, 收费项目与金额
 */
public class PayBean extends BaseItemData {

    /**
     * In a house row, this id is the value payMoney takes as houseID.
     */
    private String id;
    private String name;
    private String areaID;
    private String areaName;
    private String standard_name;
    private String note;
    private String formula;
    /**
     * money is a double, so sums such as 0.1 + 0.2 give 0.30000000000000004. Round or format it
     * before display, or before passing an amount to menuPay as text.
     */
    private double money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStandard_name() {
        return standard_name;
    }

    public void setStandard_name(String standard_name) {
        this.standard_name = standard_name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
