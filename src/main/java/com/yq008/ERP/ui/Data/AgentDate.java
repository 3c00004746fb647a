/*
 * Holds one agent entry's name, agents_sn and agents_id strings, plus a checked flag that the
 * constructor does not take.
 */
package com.yq008.ERP.ui.Data;

public class AgentDate implements Comparable<AgentDate>{

    private String name;
    private String agents_sn;
    private String agents_id;

    public String getAgents_id() {
        return agents_id;
    }

    public void setAgents_id(String agents_id) {
        this.agents_id = agents_id;
    }

    public String getAgents_sn() {
        return agents_sn;
    }

    public void setAgents_sn(String agents_sn) {
        this.agents_sn = agents_sn;
    }

    public AgentDate(String name, String agents_sn, String agents_id) {
        this.name = name;
        this.agents_sn = agents_sn;
        this.agents_id = agents_id;
    }

    /**
     * This flag is not a constructor argument, so every new instance starts unchecked (false)
     * until setChecked is called.
     */
    private boolean isChecked;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public boolean isChecked() {
        return isChecked;
    }
    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public int compareTo(AgentDate o) {
        return 0;
    }
}
